package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of layout loading_item: the loading row of an item list. */
public final class LoadingItemBinding implements ViewBinding {
  private final View root;

  private LoadingItemBinding(View root) {
    this.root = root;
  }

  public static LoadingItemBinding inflate(LayoutInflater inflater) {
    return new LoadingItemBinding(inflater.inflate(R.layout.loading_item, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
