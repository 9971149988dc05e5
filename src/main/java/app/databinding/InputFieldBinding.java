/*
 * Holds the views of an input field layout: title and message texts around a text input layout and
 * its edit text. They are passed to ViewDataBinding with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class InputFieldBinding
  extends androidx.databinding.ViewDataBinding
{
  public static final int INITIAL_INDEX;
  public final TextInputEditText inputField;
  public final NoChangingBackgroundTextInputLayout inputLayout;
  public final TextView messageView;
  public final TextView titleView;
  
  static
  {
    INITIAL_INDEX = 0;
  }
  
  /**
   * The first TextView becomes titleView and the second becomes messageView.
   */
  public InputFieldBinding(Object paramObject, View paramView, TextView paramTextView1, TextInputEditText paramTextInputEditText, NoChangingBackgroundTextInputLayout paramNoChangingBackgroundTextInputLayout, TextView paramTextView2)
  {
    super(paramObject, paramView, 0);
    titleView = paramTextView1;
    inputField = paramTextInputEditText;
    inputLayout = paramNoChangingBackgroundTextInputLayout;
    messageView = paramTextView2;
  }
}
