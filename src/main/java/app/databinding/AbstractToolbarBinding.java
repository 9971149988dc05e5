package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for toolbar layouts with a back button, a description block and a title. It passes 0
 * observed local fields, and CardToolbarBinding's onFieldChange returns false.
 */
public abstract class AbstractToolbarBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final ImageButton btnBack;

  public final LinearLayout llDescription;

  public final TextView toolbarTitle;

  public AbstractToolbarBinding(Object _bindingComponent, View _root, ImageButton btnBack,
      LinearLayout llDescription, TextView toolbarTitle) {
    super(_bindingComponent, _root, 0);
    this.btnBack = btnBack;
    this.llDescription = llDescription;
    this.toolbarTitle = toolbarTitle;
  }
}
