/*
 * Holds the divider, icon, description and title views of one layout as final fields set once by a
 * subclass constructor. It also inflates R.layout.category. The 0 passed to ViewDataBinding means
 * no observed local fields are registered.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.app.tgtg.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseCategoryBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final View categoryDivider;

  public final ImageView categoryIcon;

  public final TextView categoryDescription;

  public final TextView categoryTitle;

  public BaseCategoryBinding(Object _bindingComponent, View _root, View categoryDivider,
      ImageView categoryIcon, TextView categoryDescription, TextView categoryTitle) {
    super(_bindingComponent, _root, 0);
    this.categoryDivider = categoryDivider;
    this.categoryIcon = categoryIcon;
    this.categoryDescription = categoryDescription;
    this.categoryTitle = categoryTitle;
  }

  /**
   * DataBindingUtil.inflate returns a generic binding that is cast to BaseCategoryBinding here, so
   * the binding created for R.layout.category must extend this class. With attachToRoot false,
   * root only supplies layout parameters.
   */
  public static BaseCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.category, root, attachToRoot);
  }
}
