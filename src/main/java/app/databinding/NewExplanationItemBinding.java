package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.app.tgtg.R;

/** View binding of layout new_explanation_item: the explanation row of the manufacturer list. */
public final class NewExplanationItemBinding extends ItemPlaceholderBinding {
  private NewExplanationItemBinding(View root) {
    super(root, root.findViewById(R.id.explanationContainer));
  }

  public static NewExplanationItemBinding inflate(LayoutInflater inflater) {
    return new NewExplanationItemBinding(inflater.inflate(R.layout.new_explanation_item, null, false));
  }
}
