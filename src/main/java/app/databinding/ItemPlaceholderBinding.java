package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** A placeholder row of an item list: [explanationContainer] holds its text. */
public abstract class ItemPlaceholderBinding implements ViewBinding {
  private final View root;
  public final View explanationContainer;

  protected ItemPlaceholderBinding(View root, View explanationContainer) {
    this.root = root;
    this.explanationContainer = explanationContainer;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
