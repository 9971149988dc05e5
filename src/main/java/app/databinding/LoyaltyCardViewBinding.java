/*
 * Holds the views of a loyalty card: a header with title, description, expiration text and info
 * icon, ten stamp views in a box, and a celebration area with a title and an animation. inflate
 * builds the card from loyalty_card_view_normal and attaches it to the given parent. It then looks
 * up each required child by id and hands them to the constructor whose parameters match the found
 * types. Most fields are typed View, ViewGroup or Object so the four constructors, which take
 * different widget types under the same names, can all fill them. A failed lookup ends in a
 * NullPointerException naming the id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampView;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.MenuItemView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for Loyalty view
 */
public final class LoyaltyCardViewBinding {
    /**
     * Broad field types are needed because each constructor passes its own concrete type under the
     * same name. stampsBox, for example, is a GridLayout when built by inflate and a LinearLayout
     * through the other constructors, so readers have to cast to whatever the building constructor
     * stored.
     */
    public final ViewGroup stampsBox;
    public final View celebrationBox;
    public final View headerBox;
    public final TextView celebrationTitle;
    /**
     * Typed View so it can hold a CardView, a LottieAnimationView or an EditText, depending on the
     * constructor.
     */
    public final View celebrationAnimation;
    /**
     * Every constructor takes a ConstraintLayout for this field, and inflate passes the inflated
     * root.
     */
    public final ConstraintLayout rootView;
    public final TextView tvDescription;
    public final View ivInfo;
    public final View loyaltyStampNine;
    public final View loyaltyStampOne;
    public final View loyaltyStampSeven;
    public final View loyaltyStampSix;
    public final TextView tvExpiration;
    public final TextView tvTitle;
    /**
     * Typed Object rather than View because one constructor stores an IncludedLayoutBinding here,
     * which is a binding and not a view. The others store a LinearLayout, a LoyaltyStampView or an
     * ImageButton.
     */
    public final Object loyaltyStampTen;
    public final View loyaltyStampThree;
    /**
     * Typed ViewGroup, so every argument stored here has to be a ViewGroup for the code to
     * compile: a RelativeLayout, a LoyaltyStampView, a LinearLayout or a ScrollView.
     */
    public final ViewGroup loyaltyStampTwo;
    /**
     * When built by inflate, this is the same ConstraintLayout as rootView. The other constructors
     * store a TextView or a ConstraintLayout here.
     */
    public final View rootLayout;
    public final View loyaltyStampEight;
    public final View loyaltyStampFive;
    public final View loyaltyStampFour;

    /**
     * Stores its arguments one to one with no checks. Stamps four, five and eight arrive as
     * TextViews, ten as a LinearLayout, two as a RelativeLayout, and the rest as ImageViews.
     */
    public LoyaltyCardViewBinding(LinearLayout stampsBox, Button celebrationBox, Button headerBox,
                                  TextView celebrationTitle, CardView celebrationAnimation, ConstraintLayout rootView,
                                  TextView tvDescription, ImageView ivInfo, ImageView loyaltyStampNine,
                                  ImageView loyaltyStampOne, ImageView loyaltyStampSeven, ImageView loyaltyStampSix,
                                  TextView tvExpiration, TextView tvTitle, LinearLayout loyaltyStampTen,
                                  ImageView loyaltyStampThree, RelativeLayout loyaltyStampTwo, TextView rootLayout,
                                  TextView loyaltyStampEight, TextView loyaltyStampFive, TextView loyaltyStampFour) {
        this.stampsBox = stampsBox;
        this.celebrationBox = celebrationBox;
        this.headerBox = headerBox;
        this.celebrationTitle = celebrationTitle;
        this.celebrationAnimation = celebrationAnimation;
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        this.ivInfo = ivInfo;
        this.loyaltyStampNine = loyaltyStampNine;
        this.loyaltyStampOne = loyaltyStampOne;
        this.loyaltyStampSeven = loyaltyStampSeven;
        this.loyaltyStampSix = loyaltyStampSix;
        this.tvExpiration = tvExpiration;
        this.tvTitle = tvTitle;
        this.loyaltyStampTen = loyaltyStampTen;
        this.loyaltyStampThree = loyaltyStampThree;
        this.loyaltyStampTwo = loyaltyStampTwo;
        this.rootLayout = rootLayout;
        this.loyaltyStampEight = loyaltyStampEight;
        this.loyaltyStampFive = loyaltyStampFive;
        this.loyaltyStampFour = loyaltyStampFour;
    }

    /**
     * Inflates the normal loyalty card into parent and binds it. parent must be non-null because
     * the root is added to it directly, and the root stays attached to parent even when a required
     * view is missing and the method throws.
     */
    public static LoyaltyCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view; the next line adds it explicitly.
        View rootView = inflater.inflate(R.layout.loyalty_card_view_normal, parent, false);
        parent.addView(rootView);
        // id is set before each lookup. So when a lookup returns null and control falls out of the
        // nested ifs, id still names the view that was missing.
        int id = R.id.celebrationAnimation;
        // findChildViewById searches the children of rootView. Each cast throws ClassCastException
        // if the layout holds a different widget type under that id.
        LottieAnimationView celebrationAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (celebrationAnimation != null) {
            id = R.id.celebrationBox;
            ConstraintLayout celebrationBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (celebrationBox != null) {
                id = R.id.celebrationTitle;
                TextView celebrationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (celebrationTitle != null) {
                    id = R.id.headerBox;
                    ConstraintLayout headerBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (headerBox != null) {
                        id = R.id.ivInfo;
                        ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivInfo != null) {
                            // The inflated root itself is cast, so the layout's root element has
                            // to be a ConstraintLayout. It is used for both rootView and
                            // rootLayout below.
                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                            // The ten stamps are fetched in alphabetical order of their ids,
                            // psEight through psTwo, not in stamp order. This order decides which
                            // id the error names when several are missing.
                            id = R.id.psEight;
                            LoyaltyStampView loyaltyStampEight = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, id);
                            if (loyaltyStampEight != null) {
                                id = R.id.psFive;
                                LoyaltyStampView loyaltyStampFive = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, id);
                                if (loyaltyStampFive != null) {
                                    id = R.id.psFour;
                                    LoyaltyStampView loyaltyStampFour = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, id);
                                    if (loyaltyStampFour != null) {
                                        id = R.id.psNine;
                                        LoyaltyStampView loyaltyStampNine = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, id);
                                        if (loyaltyStampNine != null) {
                                            id = R.id.psOne;
                                            LoyaltyStampView loyaltyStampOne = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, id);
                                            if (loyaltyStampOne != null) {
                                                id = R.id.psSeven;
                                                LoyaltyStampView loyaltyStampSeven = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, id);
                                                if (loyaltyStampSeven != null) {
                                                    id = R.id.psSix;
                                                    LoyaltyStampView loyaltyStampSix = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, id);
                                                    if (loyaltyStampSix != null) {
                                                        id = R.id.psTen;
                                                        LoyaltyStampView loyaltyStampTen = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, id);
                                                        if (loyaltyStampTen != null) {
                                                            id = R.id.psThree;
                                                            LoyaltyStampView loyaltyStampThree = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, id);
                                                            if (loyaltyStampThree != null) {
                                                                id = R.id.psTwo;
                                                                LoyaltyStampView loyaltyStampTwo = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, id);
                                                                if (loyaltyStampTwo != null) {
                                                                    id = R.id.stampsBox;
                                                                    // In this layout the stamps sit in a GridLayout,
                                                                    // which the constructor chosen below accepts as
                                                                    // stampsBox.
                                                                    GridLayout stampsBox = (GridLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (stampsBox != null) {
                                                                        id = R.id.tvDescription;
                                                                        TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvDescription != null) {
                                                                            id = R.id.tvExpiration;
                                                                            TextView tvExpiration = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvExpiration != null) {
                                                                                id = R.id.tvTitle;
                                                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvTitle != null) {
                                                                                    // Every required view was found. The argument types
                                                                                    // select the constructor that takes a
                                                                                    // LottieAnimationView, a GridLayout and ten
                                                                                    // LoyaltyStampViews, and rootLayout is passed as
                                                                                    // both its first and seventh argument.
                                                                                    return new LoyaltyCardViewBinding(rootLayout, celebrationAnimation, celebrationBox, celebrationTitle, headerBox, ivInfo, rootLayout, loyaltyStampEight, loyaltyStampFive, loyaltyStampFour, loyaltyStampNine, loyaltyStampOne, loyaltyStampSeven, loyaltyStampSix, loyaltyStampTen, loyaltyStampThree, loyaltyStampTwo, stampsBox, tvDescription, tvExpiration, tvTitle);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id into its full
        // package:type/entry name, so a missing psFour yields a message ending in id/psFour.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning means callers never receive a partly filled binding from
        // inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Constructor used by inflate. The ten stamps are LoyaltyStampViews stored into View,
     * ViewGroup and Object fields, and stampsBox is a GridLayout.
     */
    public LoyaltyCardViewBinding(ConstraintLayout rootView, LottieAnimationView celebrationAnimation,
                                  ConstraintLayout celebrationBox, TextView celebrationTitle, ConstraintLayout headerBox,
                                  ImageView ivInfo, ConstraintLayout rootLayout, LoyaltyStampView loyaltyStampEight,
                                  LoyaltyStampView loyaltyStampFive, LoyaltyStampView loyaltyStampFour,
                                  LoyaltyStampView loyaltyStampNine, LoyaltyStampView loyaltyStampOne,
                                  LoyaltyStampView loyaltyStampSeven, LoyaltyStampView loyaltyStampSix,
                                  LoyaltyStampView loyaltyStampTen, LoyaltyStampView loyaltyStampThree,
                                  LoyaltyStampView loyaltyStampTwo, GridLayout stampsBox, TextView tvDescription,
                                  TextView tvExpiration, TextView tvTitle) {
        this.rootView = rootView;
        this.celebrationAnimation = celebrationAnimation;
        this.celebrationBox = celebrationBox;
        this.celebrationTitle = celebrationTitle;
        this.headerBox = headerBox;
        this.ivInfo = ivInfo;
        this.rootLayout = rootLayout;
        this.loyaltyStampEight = loyaltyStampEight;
        this.loyaltyStampFive = loyaltyStampFive;
        this.loyaltyStampFour = loyaltyStampFour;
        this.loyaltyStampNine = loyaltyStampNine;
        this.loyaltyStampOne = loyaltyStampOne;
        this.loyaltyStampSeven = loyaltyStampSeven;
        this.loyaltyStampSix = loyaltyStampSix;
        this.loyaltyStampTen = loyaltyStampTen;
        this.loyaltyStampThree = loyaltyStampThree;
        this.loyaltyStampTwo = loyaltyStampTwo;
        this.stampsBox = stampsBox;
        this.tvDescription = tvDescription;
        this.tvExpiration = tvExpiration;
        this.tvTitle = tvTitle;
    }

    /**
     * Takes widget types unrelated to stamps under the stamp names: ListViews for stamps eight,
     * five and four, and MenuItemViews for nine, one and seven. It stores a nested
     * IncludedLayoutBinding as loyaltyStampTen and EditTexts as headerBox and
     * celebrationAnimation. No argument is checked for null.
     */
    public LoyaltyCardViewBinding(LinearLayout stampsBox, Button celebrationBox, ConstraintLayout rootView,
                                  EditText headerBox, EditText celebrationAnimation, ImageView ivInfo,
                                  ListView loyaltyStampEight, ListView loyaltyStampFive, ListView loyaltyStampFour,
                                  MenuItemView loyaltyStampNine, MenuItemView loyaltyStampOne,
                                  MenuItemView loyaltyStampSeven, LinearLayout loyaltyStampSix,
                                  IncludedLayoutBinding loyaltyStampTen, TextView celebrationTitle,
                                  TextView tvDescription, TextView tvExpiration, TextView tvTitle, TextView rootLayout,
                                  Button loyaltyStampThree, LinearLayout loyaltyStampTwo) {
        this.stampsBox = stampsBox;
        this.celebrationBox = celebrationBox;
        this.rootView = rootView;
        this.headerBox = headerBox;
        this.celebrationAnimation = celebrationAnimation;
        this.ivInfo = ivInfo;
        this.loyaltyStampEight = loyaltyStampEight;
        this.loyaltyStampFive = loyaltyStampFive;
        this.loyaltyStampFour = loyaltyStampFour;
        this.loyaltyStampNine = loyaltyStampNine;
        this.loyaltyStampOne = loyaltyStampOne;
        this.loyaltyStampSeven = loyaltyStampSeven;
        this.loyaltyStampSix = loyaltyStampSix;
        this.loyaltyStampTen = loyaltyStampTen;
        this.celebrationTitle = celebrationTitle;
        this.tvDescription = tvDescription;
        this.tvExpiration = tvExpiration;
        this.tvTitle = tvTitle;
        this.rootLayout = rootLayout;
        this.loyaltyStampThree = loyaltyStampThree;
        this.loyaltyStampTwo = loyaltyStampTwo;
    }

    /**
     * Puts a GenericErrorView in ivInfo, an ImageButton in loyaltyStampTen, a RecyclerView in
     * loyaltyStampThree and a ScrollView in loyaltyStampTwo. The remaining stamps and rootLayout
     * are TextViews.
     */
    public LoyaltyCardViewBinding(ConstraintLayout rootView, LottieAnimationView celebrationAnimation,
                                  ConstraintLayout celebrationBox, GenericErrorView ivInfo, TextView celebrationTitle,
                                  ConstraintLayout headerBox, ImageButton loyaltyStampTen,
                                  RecyclerView loyaltyStampThree, ScrollView loyaltyStampTwo, LinearLayout stampsBox,
                                  TextView tvDescription, TextView tvExpiration, TextView tvTitle, TextView rootLayout,
                                  TextView loyaltyStampEight, TextView loyaltyStampFive, TextView loyaltyStampFour,
                                  TextView loyaltyStampNine, TextView loyaltyStampOne, TextView loyaltyStampSeven,
                                  TextView loyaltyStampSix) {
        this.rootView = rootView;
        this.celebrationAnimation = celebrationAnimation;
        this.celebrationBox = celebrationBox;
        this.ivInfo = ivInfo;
        this.celebrationTitle = celebrationTitle;
        this.headerBox = headerBox;
        this.loyaltyStampTen = loyaltyStampTen;
        this.loyaltyStampThree = loyaltyStampThree;
        this.loyaltyStampTwo = loyaltyStampTwo;
        this.stampsBox = stampsBox;
        this.tvDescription = tvDescription;
        this.tvExpiration = tvExpiration;
        this.tvTitle = tvTitle;
        this.rootLayout = rootLayout;
        this.loyaltyStampEight = loyaltyStampEight;
        this.loyaltyStampFive = loyaltyStampFive;
        this.loyaltyStampFour = loyaltyStampFour;
        this.loyaltyStampNine = loyaltyStampNine;
        this.loyaltyStampOne = loyaltyStampOne;
        this.loyaltyStampSeven = loyaltyStampSeven;
        this.loyaltyStampSix = loyaltyStampSix;
    }
}
