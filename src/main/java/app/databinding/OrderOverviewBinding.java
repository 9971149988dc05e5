/*
 * Gives the order page's overview section its views: inflate creates order_overview_module, and
 * bind casts the root to LinearLayout and resolves each named child by id once into a final field.
 * The fields come mostly as pairs of a layout and its text by name (collection date and time,
 * store and item, price and quantity, extra info, food safety, packaging, payment, order id,
 * charity documents, cancellation), plus a copy icon and a help button. Nothing here sets text or
 * visibility; code that fills the section reads these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

/** The views of the order page's overview section (layout order_overview_module). */
public final class OrderOverviewBinding {
    /**
     * Typed LinearLayout because bind casts to it; a layout whose root is another view type makes
     * bind throw ClassCastException.
     */
    public final LinearLayout root;
    public final LinearLayout parentLayout;
    public final LinearLayout sectionView;
    public final LinearLayout content;
    public final LinearLayout bottomBar;
    public final TextView tvCollectDate;
    public final LinearLayout collectionInfoLayout;
    public final TextView tvCollectTime;
    public final LinearLayout storeInfoLayout;
    public final TextView tvStoreName;
    public final TextView tvItemName;
    public final TextView storeAddress;
    public final LinearLayout priceLayout;
    public final LinearLayout priceContainer;
    public final TextView tvQuantityLabel;
    public final LinearLayout extraInfoLayout;
    public final TextView tvExtraInfo;
    public final LinearLayout foodSafetyLayout;
    public final TextView tvFoodSafety;
    public final TextView foodSafetyBtn;
    public final LinearLayout packagingLayout;
    public final TextView tvPackaging;
    public final LinearLayout paymentLayout;
    public final TextView tvPaymentUsed;
    public final LinearLayout idLayout;
    public final TextView idNumber;
    public final ImageView imCopyContent;
    public final LinearLayout uncollectedMessageLayout;
    public final LinearLayout charityDocumentsLayout;
    public final TextView charityDocumentTxt;
    public final LinearLayout cancelLayout;
    public final TextView tvCancelInfo;
    public final TextView tvCancelAction;
    public final Button btnNeedHelp;

    /**
     * Lookups are unchecked, so an id not present under root leaves its field null.
     * View.findViewById also tests root itself, so if the root carries the parentLayout id,
     * parentLayout and root are the same view.
     */
    private OrderOverviewBinding(LinearLayout root) {
        this.root = root;
        this.parentLayout = root.findViewById(R.id.parentLayout);
        this.sectionView = root.findViewById(R.id.sectionView);
        this.content = root.findViewById(R.id.content);
        this.bottomBar = root.findViewById(R.id.bottomBar);
        this.tvCollectDate = root.findViewById(R.id.tvCollectDate);
        this.collectionInfoLayout = root.findViewById(R.id.collectionInfoLayout);
        this.tvCollectTime = root.findViewById(R.id.tvCollectTime);
        this.storeInfoLayout = root.findViewById(R.id.storeInfoLayout);
        this.tvStoreName = root.findViewById(R.id.tvStoreName);
        this.tvItemName = root.findViewById(R.id.tvItemName);
        this.storeAddress = root.findViewById(R.id.storeAddress);
        this.priceLayout = root.findViewById(R.id.priceLayout);
        this.priceContainer = root.findViewById(R.id.priceContainer);
        this.tvQuantityLabel = root.findViewById(R.id.tvQuantityLabel);
        this.extraInfoLayout = root.findViewById(R.id.extraInfoLayout);
        this.tvExtraInfo = root.findViewById(R.id.tvExtraInfo);
        this.foodSafetyLayout = root.findViewById(R.id.foodSafetyLayout);
        this.tvFoodSafety = root.findViewById(R.id.tvFoodSafety);
        this.foodSafetyBtn = root.findViewById(R.id.foodSafetyBtn);
        this.packagingLayout = root.findViewById(R.id.packagingLayout);
        this.tvPackaging = root.findViewById(R.id.tvPackaging);
        this.paymentLayout = root.findViewById(R.id.paymentLayout);
        this.tvPaymentUsed = root.findViewById(R.id.tvPaymentUsed);
        this.idLayout = root.findViewById(R.id.idLayout);
        this.idNumber = root.findViewById(R.id.idNumber);
        // Held as a plain ImageView; any copy-to-clipboard behaviour is attached by the code that
        // uses the binding.
        this.imCopyContent = root.findViewById(R.id.imCopyContent);
        this.uncollectedMessageLayout = root.findViewById(R.id.uncollectedMessageLayout);
        this.charityDocumentsLayout = root.findViewById(R.id.charityDocumentsLayout);
        this.charityDocumentTxt = root.findViewById(R.id.charityDocumentTxt);
        this.cancelLayout = root.findViewById(R.id.cancelLayout);
        this.tvCancelInfo = root.findViewById(R.id.tvCancelInfo);
        this.tvCancelAction = root.findViewById(R.id.tvCancelAction);
        this.btnNeedHelp = root.findViewById(R.id.btnNeedHelp);
    }

    public static OrderOverviewBinding bind(View view) {
        // A view of another type throws ClassCastException here; a null view passes the cast and
        // then fails with NullPointerException at the first findViewById in the constructor.
        return new OrderOverviewBinding((LinearLayout) view);
    }

    public static OrderOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached but with parent supplied, so the root gets layout params from parent
        // before any addView.
        View view = inflater.inflate(R.layout.order_overview_module, parent, false);
        // With attachToParent true a null parent throws NullPointerException here.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
