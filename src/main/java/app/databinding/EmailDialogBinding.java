/*
 * Holds typed references to the views of an email dialog: a Lottie logo, title, hint and error
 * texts, an email input field, and negative and positive buttons in a root ConstraintLayout. A
 * subclass finds the views and hands them to the constructor, which passes the root to
 * ViewDataBinding with zero observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class EmailDialogBinding
  extends androidx.databinding.ViewDataBinding
{
  /**
   * Set in the static block rather than inline, so it is not a compile-time constant and other
   * classes read its value at run time.
   */
  public static final int INITIAL_INDEX;
  public final Button btnNegative;
  public final AppCompatImageButton btnPositive;
  public final TextInputEditText emailField;
  public final TextView errorText;
  public final TextView hintText;
  public final LottieAnimationView logo;
  public final ConstraintLayout rootLayout;
  public final TextView titleText;
  
  static
  {
    INITIAL_INDEX = 0;
  }
  
  /**
   * The three TextViews go in order to titleText, errorText and hintText.
   */
  public EmailDialogBinding(Object paramObject, View paramView, Button paramButton, AppCompatImageButton paramAppCompatImageButton, ConstraintLayout paramConstraintLayout, LottieAnimationView paramLottieAnimationView, TextInputEditText paramTextInputEditText, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3)
  {
    super(paramObject, paramView, 0);
    btnNegative = paramButton;
    btnPositive = paramAppCompatImageButton;
    rootLayout = paramConstraintLayout;
    logo = paramLottieAnimationView;
    emailField = paramTextInputEditText;
    titleText = paramTextView1;
    errorText = paramTextView2;
    hintText = paramTextView3;
  }
}
