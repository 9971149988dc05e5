/*
 * Abstract data-binding base for the tracking consent screen. It stores the accept and
 * allow-selection buttons, the close icon, a switch and several text views. It also exposes the
 * viewModel field, which the implementation reads on each rebind to set the switch state and the
 * title visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel;

public abstract class TrackingConsentBinding2 extends androidx.databinding.ViewDataBinding {

    public final Button acceptAllBtn;
    public final Button allowSelectionBtn;
    public final AppCompatImageView closeIcon;
    public final TextView marketingReadMoreTv;
    public final TextView readFullTv;
    public final TextView technicallyNecessaryReadMoreTv;
    public final SwitchCompat technicallyNecessarySwitch;
    public final TextView titleTv;
    public static final int bindingVersion = 0;

    /**
     * Read at every executeBindings pass. When it is null, the switch is left unchecked and the
     * title is hidden, and setVariable never fills it.
     */
    public TrackingConsentViewModel viewModel;

    /**
     * btnAcceptAll and btnAllowSelection land in acceptAllBtn and allowSelectionBtn. The switch
     * comes before the text views, so argument order must follow this list, not the field list.
     */
    public TrackingConsentBinding2(Object bindingComponent, View root, Button btnAcceptAll, Button btnAllowSelection, AppCompatImageView closeIcon, SwitchCompat technicallyNecessarySwitch, TextView marketingReadMoreTv, TextView readFullTv, TextView technicallyNecessaryReadMoreTv, TextView titleTv) {
        // Passes 1 here, where the other bindings pass 0. The implementation watches one field,
        // handled as local id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        this.acceptAllBtn = btnAcceptAll;
        this.allowSelectionBtn = btnAllowSelection;
        this.closeIcon = closeIcon;
        this.technicallyNecessarySwitch = technicallyNecessarySwitch;
        this.marketingReadMoreTv = marketingReadMoreTv;
        this.readFullTv = readFullTv;
        this.technicallyNecessaryReadMoreTv = technicallyNecessaryReadMoreTv;
        this.titleTv = titleTv;
    }
}
