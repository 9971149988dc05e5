package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel;

/**
 * The consent screen's views (layout tracking_consent_view) under the names TrackingConsentBinding
 * binds and TrackingConsentActivity sets its click handlers on, plus the view model. The close icon
 * shown at app start rejects; the toolbar button shown from settings opens the settings; the
 * read-more links open the storage and cookie details and the tracking-info row the privacy detail.
 */
public abstract class TrackingConsentBindingBase extends ViewDataBinding {
    public final Button acceptAllButton;
    public final Button confirmButton;
    public final ImageButton imageButton;
    public final AppCompatImageButton appCompatImageButton;
    public final Switch consentSwitch;
    public final TextView titleText;
    public final TextView cookieButton;
    public final TextView tvReadFull;
    public final TextView storageButton;
    public final TextView headerText;
    public final View rejectButton;
    public final View settingsButton;
    public final View privacyButton;

    public TrackingConsentViewModel viewModel;

    protected TrackingConsentBindingBase(Object bindingComponent, View root, Button btnAcceptAll, Button btnAllowSelection,
            ImageButton imageButton, AppCompatImageButton appCompatImageButton, Switch consentSwitch, TextView titleText,
            TextView tvMarketingReadMore, TextView tvReadFull, TextView tvTechnicallyNecessaryReadMore, TextView headerText) {
        // One observed field: the view model's trackingEnabled LiveData.
        super(bindingComponent, root, 1);
        this.acceptAllButton = btnAcceptAll;
        this.confirmButton = btnAllowSelection;
        this.imageButton = imageButton;
        this.appCompatImageButton = appCompatImageButton;
        this.consentSwitch = consentSwitch;
        this.titleText = titleText;
        this.cookieButton = tvMarketingReadMore;
        this.tvReadFull = tvReadFull;
        this.storageButton = tvTechnicallyNecessaryReadMore;
        this.headerText = headerText;
        this.rejectButton = appCompatImageButton;
        this.settingsButton = imageButton;
        this.privacyButton = root.findViewById(R.id.llTrackingInfo);
    }
}
