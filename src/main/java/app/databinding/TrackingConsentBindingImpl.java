/*
 * Binds the tracking consent screen. The constructor maps 26 slots and passes eight of them to
 * TrackingConsentBinding2. Slots 0 to 2 are not in the id table and have their tags cleared.
 * executeBindings snapshots and clears the dirty flags, then reads the view model's
 * trackingEnabled LiveData, registering it as observed field 0. It also reads isFromAppStart, then
 * sets the switch state and the title visibility. When the LiveData changes, onFieldChange sets
 * bit 0x1, and the next pass refreshes the switch.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel;


public final class TrackingConsentBindingImpl extends TrackingConsentBinding2 {

    /**
     * Ids start at slot 3 because slots 0 to 2, the card, the switch and the title, are not listed
     * here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 is set when trackingEnabled changes, and 0x4 by invalidateAll. executeBindings reads isFromAppStart only
     * under mask 6 (0x2 or 0x4), so a trackingEnabled change alone leaves the title untouched.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.ivLogo, 5);
        sViewsWithIds.put(R.id.tvTrackingConsentDesc, 6);
        sViewsWithIds.put(R.id.view1, 7);
        sViewsWithIds.put(R.id.tvMandatoryCookies, 8);
        sViewsWithIds.put(R.id.tvTechnicallyNecessary, 9);
        sViewsWithIds.put(R.id.technicallyNecessarySwitch, 10);
        sViewsWithIds.put(R.id.tvTechnicallyNecessaryDesc, 11);
        sViewsWithIds.put(R.id.tvTechnicallyNecessaryReadMore, 12);
        sViewsWithIds.put(R.id.view2, 13);
        sViewsWithIds.put(R.id.tvOptionalCookies, 14);
        sViewsWithIds.put(R.id.tvMarketing, 15);
        sViewsWithIds.put(R.id.tvMarketingDesc, 16);
        sViewsWithIds.put(R.id.tvMarketingReadMore, 17);
        sViewsWithIds.put(R.id.view4, 18);
        sViewsWithIds.put(R.id.llTrackingInfo, 19);
        sViewsWithIds.put(R.id.trackingInfoIcon, 20);
        sViewsWithIds.put(R.id.tvReadFull, 21);
        sViewsWithIds.put(R.id.bottomView, 22);
        sViewsWithIds.put(R.id.btnAcceptAll, 23);
        sViewsWithIds.put(R.id.btnAllowSelection, 24);
        sViewsWithIds.put(R.id.bottomNavShadow, 25);
    }

    public TrackingConsentBindingImpl(View view) {
        // 26 slots: the highest index, 25, plus one.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 26, null, sViewsWithIds));
    }

    private TrackingConsentBindingImpl(View view, Object[] bindings) {
        // Slots 23 and 24 are the two buttons, 3 is the close icon, 1 is the switch that
        // executeBindings updates, and 17, 21, 12 and 2 are the text views in parameter order.
        super(
                null,
                view,
                (Button) bindings[23],
                (Button) bindings[24],
                (AppCompatImageView) bindings[3],
                (SwitchCompat) bindings[1],
                (TextView) bindings[17],
                (TextView) bindings[21],
                (TextView) bindings[12],
                (TextView) bindings[2]);
        // -1 marks every bit dirty until invalidateAll sets 0x4.
        this.mDirtyFlags = -1L;

        ImageView bottomNavShadow = (ImageView) bindings[25];
        LinearLayout bottomView = (LinearLayout) bindings[22];
        AppCompatImageView logoView = (AppCompatImageView) bindings[5];
        ConstraintLayout trackingInfoLayout = (ConstraintLayout) bindings[19];
        ((SwitchCompat) bindings[1]).setTag(null);
        ((CardView) bindings[0]).setTag(null);
        ScrollView scrollView = (ScrollView) bindings[4];
        SwitchCompat necessarySwitch = (SwitchCompat) bindings[10];
        ImageView trackingInfoIcon = (ImageView) bindings[20];
        TextView mandatoryCookiesTv = (TextView) bindings[8];
        TextView marketingTv = (TextView) bindings[15];
        TextView marketingDescTv = (TextView) bindings[16];
        TextView optionalCookiesTv = (TextView) bindings[14];
        TextView technicallyNecessaryTv = (TextView) bindings[9];
        TextView technicallyNecessaryDescTv = (TextView) bindings[11];
        TextView trackingConsentDescTv = (TextView) bindings[6];
        ((TextView) bindings[2]).setTag(null);
        View firstDivider = (View) bindings[7];
        View secondDivider = (View) bindings[13];
        View thirdDivider = (View) bindings[18];
        // Tagging the root with R.id.dataBinding lets DataBindingUtil return this instance when
        // given the view.
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both mask 7 and mask 6, so the first rebind after invalidateAll updates both
            // the switch and the title.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the trackingEnabled LiveData, is registered. Any other id returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelTrackingEnabled((androidx.lifecycle.LiveData) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply whenever the view model, the LiveData or its value is null: switch
        // unchecked, title hidden.
        boolean viewModelTrackingEnabledValue = false;
        TrackingConsentViewModel mViewModel = viewModel;
        boolean viewModelIsFromAppStart = false;
        boolean viewModelIsFromAppStart1 = false;
        androidx.lifecycle.LiveData viewModelTrackingEnabled = null;

        // Mask 7 covers bits 0x1, 0x2 and 0x4, so any dirty reason re-reads trackingEnabled.
        if ((dirtyFlags & 7L) != 0) {
            // read viewModel.isFromAppStart()
            if ((dirtyFlags & 6L) != 0) {
                if (mViewModel != null) {

                    viewModelIsFromAppStart = mViewModel.isFromAppStart();
                }
                // Example: isFromAppStart true gives false here and the title is VISIBLE.
                // isFromAppStart false, or a null view model, gives true and the title is GONE.
                viewModelIsFromAppStart1 = !viewModelIsFromAppStart;
            }

            // read viewModel.trackingEnabled.getValue()
            if (mViewModel != null) {
                viewModelTrackingEnabled = mViewModel.getTrackingEnabled();
            }
            // updateLiveDataRegistration is called with the current field, including null, before its value is read.
            updateLiveDataRegistration(0, viewModelTrackingEnabled);


            // Unboxing only when non-null means a LiveData holding null leaves the value false
            // instead of throwing NullPointerException.
            Boolean java_lang_BooleanViewModelTrackingEnabledGetValue = viewModelTrackingEnabled != null
                    ? (Boolean) viewModelTrackingEnabled.getValue() : null;
            if (java_lang_BooleanViewModelTrackingEnabledGetValue != null) {
                viewModelTrackingEnabledValue = java_lang_BooleanViewModelTrackingEnabledGetValue;
            }
        }

        if ((dirtyFlags & 7L) != 0) {
            // update the switch only when its state differs
            SwitchCompat trackingSwitch = this.technicallyNecessarySwitch;
            // Skips setChecked when the switch already matches, so re-binding the same value does
            // not touch the view.
            if (trackingSwitch.isChecked() != viewModelTrackingEnabledValue) {
                trackingSwitch.setChecked(viewModelTrackingEnabledValue);
            }
        }
        if ((dirtyFlags & 6L) != 0) {

            // Runs only under mask 6, so a pass triggered solely by bit 0x1 keeps the title's
            // current visibility.
            this.titleTv.setVisibility(
                    viewModelIsFromAppStart1 ? View.GONE : View.VISIBLE);
        }
    }

    private boolean onChangeViewModelTrackingEnabled(androidx.lifecycle.LiveData trackingEnabled,
                                                           int fieldId) {
        // field id 0 marks a change of the whole observed value
        if (fieldId == 0) {
            synchronized (this) {
                // The OR keeps bits already pending; for example, 0x4 from invalidateAll becomes
                // 0x5. Returning true tells ViewDataBinding to request a rebind.
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
