package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** A padding row of an item list: [card] gets the padding. */
public abstract class ItemPaddingBinding implements ViewBinding {
  private final View root;
  public final View card;

  protected ItemPaddingBinding(View root, View card) {
    this.root = root;
    this.card = card;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
