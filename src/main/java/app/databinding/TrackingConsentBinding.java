/*
 * Binds the tracking-consent screen to the TrackingConsentViewModel in the base class's viewModel
 * field. mapBindings finds 29 views and the constructor hands ten of them to the base class.
 * executeBindings reads the view model and sets the visibility of imageButton,
 * appCompatImageButton and headerText, the title text and the consent switch. It also observes the
 * view model's tracking-enabled LiveData, whose changes reach onFieldChange and mark only the
 * switch dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel;

public final class TrackingConsentBinding extends TrackingConsentBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * -1 marks everything dirty until invalidateAll in the constructor sets it to 4; onFieldChange
     * ORs in 1.
     */
    public long mDirtyFlags = -1L;

    public TrackingConsentBinding(View root) {
        // 29 slots: the root at 0, five views at 1 to 5 that are not in sViewsWithIds and so are
        // mapped by the layout's binding tags, and 23 views at 6 to 28 mapped by ID.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 29, null, sViewsWithIds));
    }

    private TrackingConsentBinding(View root, Object[] bindings) {
        super(null, root, (Button) bindings[26], (Button) bindings[27], (ImageButton) bindings[2],
                (AppCompatImageButton) bindings[1], (Switch) bindings[4], (TextView) bindings[3],
                (TextView) bindings[20], (TextView) bindings[24], (TextView) bindings[15], (TextView) bindings[5]);

        // Clears the binding tags on exactly the views executeBindings writes to, plus the root,
        // once mapBindings has used them.
        this.imageButton.setTag(null);
        this.appCompatImageButton.setTag(null);
        this.consentSwitch.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.headerText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolBarBorder, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.tvTrackingConsentDesc, 9);
        sViewsWithIds.put(R.id.view1, 10);
        sViewsWithIds.put(R.id.tvMandatoryCookies, 11);
        sViewsWithIds.put(R.id.tvTechnicallyNecessary, 12);
        sViewsWithIds.put(R.id.technicallyNecessarySwitch, 13);
        sViewsWithIds.put(R.id.tvTechnicallyNecessaryDesc, 14);
        sViewsWithIds.put(R.id.tvTechnicallyNecessaryReadMore, 15);
        sViewsWithIds.put(R.id.view2, 16);
        sViewsWithIds.put(R.id.tvOptionalCookies, 17);
        sViewsWithIds.put(R.id.tvMarketing, 18);
        sViewsWithIds.put(R.id.tvMarketingDesc, 19);
        sViewsWithIds.put(R.id.tvMarketingReadMore, 20);
        sViewsWithIds.put(R.id.view4, 21);
        sViewsWithIds.put(R.id.llTrackingInfo, 22);
        sViewsWithIds.put(R.id.trackingInfoIcon, 23);
        sViewsWithIds.put(R.id.tvReadFull, 24);
        sViewsWithIds.put(R.id.bottomView, 25);
        sViewsWithIds.put(R.id.btnAcceptAll, 26);
        sViewsWithIds.put(R.id.btnAllowSelection, 27);
        sViewsWithIds.put(R.id.bottomNavShadow, 28);
    }

    /**
     * Dirty bits: invalidateAll sets 4, and onFieldChange sets 1 for field 0. Mask 6 guards the title and visibility
     * updates, and mask 7 also covers the switch. For example, flags of 1 give 1&7=1 and 1&6=0, so
     * only the switch is refreshed.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean fromAppStart;
        int titleRes;
        boolean notFromAppStart;
        boolean trackingEnabled;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses the same view model. A null one leaves fromAppStart
        // false, notFromAppStart true and titleRes 0.
        TrackingConsentViewModel trackingConsentViewModel = this.viewModel;
        if ((dirtyFlags & 7) != 0) {
            if ((6 & dirtyFlags) != 0) {
                if (trackingConsentViewModel != null) {
                    fromAppStart = trackingConsentViewModel.isFromAppStart();
                    // The country check ignores case, so "US" and "us" both choose the us_version
                    // strings. In each branch, isFromAppStart picks the
                    // privacy_tracking_consent_title variant when true and the
                    // me_menu_tab_title_legal_cookies_and_data variant otherwise.
                    if (kotlin.text.StringsKt.equals(trackingConsentViewModel.getUserRepository().getUser().getCountryCode(), "us", true)) {
                        titleRes = trackingConsentViewModel.isFromAppStart() ? R.string.privacy_tracking_consent_title_us_version : R.string.me_menu_tab_title_legal_cookies_and_data_us_version;
                    } else {
                        titleRes = trackingConsentViewModel.isFromAppStart() ? R.string.privacy_tracking_consent_title : R.string.me_menu_tab_title_legal_cookies_and_data;
                    }
                } else {
                    fromAppStart = false;
                    titleRes = 0;
                }
                // Kept as its own flag because appCompatImageButton and headerText hide on the
                // opposite condition from imageButton.
                notFromAppStart = !fromAppStart;
            } else {
                // Reached when the flags are 1; these defaults are never applied, because the
                // 6-mask block below is skipped.
                fromAppStart = false;
                titleRes = 0;
                notFromAppStart = false;
            }
            androidx.lifecycle.LiveData trackingEnabledData = null;
            if (trackingConsentViewModel != null) {
                trackingEnabledData = trackingConsentViewModel.getTrackingEnabled();
            }
            // Registers the LiveData as observed field 0, the index onFieldChange checks; passing
            // null removes that registration.
            updateLiveDataRegistration(0, trackingEnabledData);
            Boolean value = null;
            if (trackingEnabledData != null) {
                value = (Boolean) trackingEnabledData.getValue();
            }
            trackingEnabled = false;
            if (value != null) {
                trackingEnabled = value;
            }
        } else {
            fromAppStart = false;
            titleRes = 0;
            notFromAppStart = false;
            trackingEnabled = false;
        }
        if ((dirtyFlags & 6) != 0) {
            // For example, when opened from app start, imageButton is GONE while
            // appCompatImageButton and headerText show; otherwise the reverse.
            this.imageButton.setVisibility(fromAppStart ? View.GONE : View.VISIBLE);
            this.appCompatImageButton.setVisibility(notFromAppStart ? View.GONE : View.VISIBLE);
            this.titleText.setText(titleRes);
            this.headerText.setVisibility(notFromAppStart ? View.GONE : View.VISIBLE);
        }
        // setChecked runs only when the state differs, so a rebind with an unchanged value leaves
        // the switch as it is.
        if ((dirtyFlags & 7) != 0 && this.consentSwitch.isChecked() != trackingEnabled) {
            this.consentSwitch.setChecked(trackingEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the bit that masks 6 and 7 share, so a full rebind refreshes the title, the
            // visibilities and the switch.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object component, int id) {
        boolean changed = false;
        // Only field 0, the tracking-enabled LiveData, is observed. An id of 0 sets bit 1, which
        // triggers only the switch update; any other index or id returns false and marks nothing
        // dirty.
        if (index != 0) {
            return false;
        }
        if (id == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
