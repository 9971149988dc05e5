/*
 * Holds the views of a MotionLayout-based screen: header image, title, subtitle and body texts,
 * left and right image buttons, a scroll view with five section containers, footer images, an
 * action button, a loading view and two included layouts. It extends ViewDataBinding with no
 * observed fields, and a subclass supplies the views to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.customview.TGTGLoadingView;

public abstract class MotionLayoutBinding
  extends androidx.databinding.ViewDataBinding
{
  /**
   * Assigned in the static block, not as a compile-time constant, so its value is not copied into
   * classes that read it.
   */
  public static final int INITIAL_INDEX;
  public final Button actionButton;
  public final TextView bodyText;
  public final LinearLayout contentContainer;
  public final LinearLayout footerContainer;
  public final ImageView footerImageEnd;
  public final ImageView footerImageStart;
  public final ImageView headerImage;
  public final ImageButton leftButton;
  public final TGTGLoadingView loadingView;
  public final MotionLayout motionLayout;
  /**
   * A binding object for an included layout, not a view; the constructor receives it already
   * built.
   */
  public final ModularContentBinding primaryInclude;
  public final ImageButton rightButton;
  public final FrameLayout rootFrame;
  public final NestedScrollView scrollView;
  public final RegularContentBinding secondaryInclude;
  public final LinearLayout sectionFive;
  public final LinearLayout sectionFour;
  public final LinearLayout sectionOne;
  public final LinearLayout sectionThree;
  public final LinearLayout sectionTwo;
  public final TextView subtitleText;
  public final TextView titleText;
  public final ImageView trailingImage;
  
  static
  {
    INITIAL_INDEX = 0;
  }
  
  /**
   * Arguments are positional and their names do not follow the fields. The third LinearLayout
   * becomes sectionTwo, the fourth sectionOne, the fifth sectionFour and the sixth sectionThree.
   * The ImageViews go to footerImageStart, headerImage, footerImageEnd and trailingImage in that
   * order, so callers must keep this exact order.
   */
  public MotionLayoutBinding(Object paramObject, View paramView, FrameLayout paramFrameLayout, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, ImageView paramImageView1, Button paramButton, ImageView paramImageView2, LinearLayout paramLinearLayout3, LinearLayout paramLinearLayout4, TextView paramTextView1, LinearLayout paramLinearLayout5, ImageButton paramImageButton1, LinearLayout paramLinearLayout6, ImageButton paramImageButton2, TextView paramTextView2, NestedScrollView paramNestedScrollView, TGTGLoadingView paramTGTGLoadingView, ModularContentBinding paramIncludedPrimaryBinding, RegularContentBinding paramIncludedSecondaryBinding, MotionLayout paramMotionLayout, TextView paramTextView3, LinearLayout paramLinearLayout7, ImageView paramImageView3, ImageView paramImageView4)
  {
    super(paramObject, paramView, 0);
    rootFrame = paramFrameLayout;
    footerContainer = paramLinearLayout1;
    contentContainer = paramLinearLayout2;
    footerImageStart = paramImageView1;
    actionButton = paramButton;
    headerImage = paramImageView2;
    sectionTwo = paramLinearLayout3;
    sectionOne = paramLinearLayout4;
    titleText = paramTextView1;
    sectionFour = paramLinearLayout5;
    leftButton = paramImageButton1;
    sectionThree = paramLinearLayout6;
    rightButton = paramImageButton2;
    bodyText = paramTextView2;
    scrollView = paramNestedScrollView;
    loadingView = paramTGTGLoadingView;
    primaryInclude = paramIncludedPrimaryBinding;
    secondaryInclude = paramIncludedSecondaryBinding;
    motionLayout = paramMotionLayout;
    subtitleText = paramTextView3;
    sectionFive = paramLinearLayout7;
    footerImageEnd = paramImageView3;
    trailingImage = paramImageView4;
  }
}
