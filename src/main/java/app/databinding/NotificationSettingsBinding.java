/*
 * Holds the views of a notification settings screen under a root ConstraintLayout. These are
 * toggle rows, daily reminder selectors, linear containers, title, subtitle and summary texts, a
 * save button and a filter state object. It has only constructors that store their arguments, and
 * the three of them accept different concrete types under the same parameter names. Because every
 * field is final, each constructor has to assign all 22. Only rootLayout, titleText, subtitleText
 * and summaryText keep one concrete type across them.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView;
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView;
import com.app.tgtg.customview.FavoriteIconView;

import filter.FilterState;

/**
 * Binding for notification settings
 */
public final class NotificationSettingsBinding {
    /**
     * Typed ViewGroup: it receives a CardView from the first two constructors and a
     * NotificationToggleView from the third.
     */
    public final ViewGroup notificationToggleOne;
    /**
     * A Button in the first and third constructors and a CardView in the second.
     */
    public final View saveButton;
    public final TextView titleText;
    public final View notificationToggleFour;
    /**
     * Object so it can take a ConstraintLayout, a DynamicPricingTagBinding or a
     * DailyReminderSelectorView, depending on the constructor.
     */
    public final Object dailyReminderFour;
    /**
     * Holds a ScrollView, an AppCompatImageView or a DailyReminderSelectorView, depending on the
     * constructor.
     */
    public final View dailyReminderFive;
    /**
     * Typed Object, since the first and third constructors store a FilterState here and the second
     * a FavoriteIconView.
     */
    public final Object filterState;
    /**
     * The linear fields are all LinearLayouts only in the third constructor. The first stores
     * TextViews, and the second stores LinearLayouts except linearFour, which is a TextView.
     */
    public final View linearOne;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView summaryText;
    public final View notificationToggleFive;
    public final View notificationToggleTwo;
    public final View dailyReminderOne;
    public final View dailyReminderSix;
    public final View dailyReminderThree;
    public final View linearTwo;
    public final View linearThree;
    public final View dailyReminderSeven;
    public final View linearFour;
    public final View dailyReminderTwo;
    public final View notificationToggleThree;

    /**
     * Stores its 22 arguments as given and checks none for null. Here the reminders and toggles
     * are a mix of ImageViews, TextViews, a ConstraintLayout, a ScrollView, a CardView and a plain
     * View.
     */
    public NotificationSettingsBinding(ConstraintLayout rootLayout, Button saveButton, CardView notificationToggleOne,
                                       ImageView notificationToggleFive, ImageView dailyReminderSix,
                                       ImageView dailyReminderSeven, ImageView dailyReminderThree,
                                       ConstraintLayout dailyReminderFour, ScrollView dailyReminderFive,
                                       TextView titleText, TextView subtitleText, TextView summaryText,
                                       FilterState filterState, TextView notificationToggleTwo,
                                       TextView dailyReminderOne, TextView linearFour, TextView dailyReminderTwo,
                                       TextView notificationToggleThree, TextView linearOne, TextView linearTwo,
                                       TextView linearThree, View notificationToggleFour) {
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;
        this.notificationToggleOne = notificationToggleOne;
        this.notificationToggleFive = notificationToggleFive;
        this.dailyReminderSix = dailyReminderSix;
        this.dailyReminderSeven = dailyReminderSeven;
        this.dailyReminderThree = dailyReminderThree;
        this.dailyReminderFour = dailyReminderFour;
        this.dailyReminderFive = dailyReminderFive;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.filterState = filterState;
        this.notificationToggleTwo = notificationToggleTwo;
        this.dailyReminderOne = dailyReminderOne;
        this.linearFour = linearFour;
        this.dailyReminderTwo = dailyReminderTwo;
        this.notificationToggleThree = notificationToggleThree;
        this.linearOne = linearOne;
        this.linearTwo = linearTwo;
        this.linearThree = linearThree;
        this.notificationToggleFour = notificationToggleFour;
    }

    /**
     * Takes a DynamicPricingTagBinding, a binding object rather than a view, for
     * dailyReminderFour, and plain Views for dailyReminderThree and notificationToggleFour. Code
     * reading those fields has to know this constructor built the instance before casting.
     */
    public NotificationSettingsBinding(CardView notificationToggleOne, CardView saveButton, TextView titleText,
                                       View notificationToggleFour, bindings.DynamicPricingTagBinding dailyReminderFour,
                                       AppCompatImageView dailyReminderFive, FavoriteIconView filterState,
                                       LinearLayout linearOne, ConstraintLayout rootLayout, TextView subtitleText,
                                       TextView summaryText, ImageView notificationToggleFive,
                                       TextView notificationToggleTwo, TextView dailyReminderOne,
                                       ImageView dailyReminderSix, View dailyReminderThree, LinearLayout linearTwo,
                                       LinearLayout linearThree, ImageView dailyReminderSeven, TextView linearFour,
                                       TextView dailyReminderTwo, TextView notificationToggleThree) {
        this.notificationToggleOne = notificationToggleOne;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.notificationToggleFour = notificationToggleFour;
        this.dailyReminderFour = dailyReminderFour;
        this.dailyReminderFive = dailyReminderFive;
        this.filterState = filterState;
        this.linearOne = linearOne;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.notificationToggleFive = notificationToggleFive;
        this.notificationToggleTwo = notificationToggleTwo;
        this.dailyReminderOne = dailyReminderOne;
        this.dailyReminderSix = dailyReminderSix;
        this.dailyReminderThree = dailyReminderThree;
        this.linearTwo = linearTwo;
        this.linearThree = linearThree;
        this.dailyReminderSeven = dailyReminderSeven;
        this.linearFour = linearFour;
        this.dailyReminderTwo = dailyReminderTwo;
        this.notificationToggleThree = notificationToggleThree;
    }

    /**
     * The only constructor whose types follow the field names: five NotificationToggleViews for
     * the toggles, seven DailyReminderSelectorViews for the reminders and four LinearLayouts.
     */
    public NotificationSettingsBinding(ConstraintLayout rootLayout, NotificationToggleView notificationToggleOne,
                                       Button saveButton, NotificationToggleView notificationToggleTwo,
                                       DailyReminderSelectorView dailyReminderOne, LinearLayout linearOne,
                                       LinearLayout linearTwo, LinearLayout linearThree, LinearLayout linearFour,
                                       DailyReminderSelectorView dailyReminderTwo,
                                       NotificationToggleView notificationToggleThree,
                                       NotificationToggleView notificationToggleFour,
                                       DailyReminderSelectorView dailyReminderThree,
                                       DailyReminderSelectorView dailyReminderFour,
                                       DailyReminderSelectorView dailyReminderFive, FilterState filterState,
                                       NotificationToggleView notificationToggleFive,
                                       DailyReminderSelectorView dailyReminderSix, TextView titleText,
                                       TextView subtitleText, TextView summaryText,
                                       DailyReminderSelectorView dailyReminderSeven) {
        this.rootLayout = rootLayout;
        this.notificationToggleOne = notificationToggleOne;
        this.saveButton = saveButton;
        this.notificationToggleTwo = notificationToggleTwo;
        this.dailyReminderOne = dailyReminderOne;
        this.linearOne = linearOne;
        this.linearTwo = linearTwo;
        this.linearThree = linearThree;
        this.linearFour = linearFour;
        this.dailyReminderTwo = dailyReminderTwo;
        this.notificationToggleThree = notificationToggleThree;
        this.notificationToggleFour = notificationToggleFour;
        this.dailyReminderThree = dailyReminderThree;
        this.dailyReminderFour = dailyReminderFour;
        this.dailyReminderFive = dailyReminderFive;
        this.filterState = filterState;
        this.notificationToggleFive = notificationToggleFive;
        this.dailyReminderSix = dailyReminderSix;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.dailyReminderSeven = dailyReminderSeven;
    }
}
