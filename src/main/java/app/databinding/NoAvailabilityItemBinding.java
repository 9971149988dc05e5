package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.app.tgtg.R;

/** View binding of layout no_availability_item: the "nothing available" row of the manufacturer list. */
public final class NoAvailabilityItemBinding extends ItemPaddingBinding {
  private NoAvailabilityItemBinding(View root) {
    super(root, root.findViewById(R.id.card));
  }

  public static NoAvailabilityItemBinding inflate(LayoutInflater inflater) {
    return new NoAvailabilityItemBinding(inflater.inflate(R.layout.no_availability_item, null, false));
  }
}
