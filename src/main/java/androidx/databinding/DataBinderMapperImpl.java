/*
 * The static block registers each data-bound layout once through add, which fills three lookups:
 * layout id to name, layout id to binding constructor, and tag to layout id. getDataBinder uses
 * the first two to check a root view's tag and build its binding. getLayoutId uses the third to go
 * from a tag back to a layout. The multi-view and property-name lookups answer only the trivial
 * cases.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import app.databinding.AboutBinding;
import app.databinding.AboutStepBindingImpl;
import app.databinding.BucketListBinding;
import app.databinding.CardToolbarBinding;
import app.databinding.CategoryBinding;
import app.databinding.ConstraintItemBinding;
import app.databinding.CountryListBinding;
import app.databinding.DonationBannerBinding;
import app.databinding.EditTextFieldBinding;
import app.databinding.EmailDialogBindingImpl;
import app.databinding.FaqItemBinding;
import app.databinding.FavoriteListEmptyStateBinding;
import app.databinding.FavoritesFragmentBinding;
import app.databinding.GuidedTitleBindingImpl;
import app.databinding.InstagramSectionBinding;
import app.databinding.ItemMnuBinding;
import app.databinding.MainPopupBinding;
import app.databinding.MenuFragmentBinding;
import app.databinding.MoreItemsBinding;
import app.databinding.NpsFeedbackBindingImpl;
import app.databinding.NpsRatingBinding;
import app.databinding.NpsRatingViewBinding;
import app.databinding.OrderBottomSheetBindingImpl;
import app.databinding.OrderDetailsBinding;
import app.databinding.OrderTrackingBinding;
import app.databinding.PopupBinding;
import app.databinding.ProductCardBinding;
import app.databinding.ProvinceRowBinding;
import app.databinding.RatingBinding;
import app.databinding.RatingCardBindingImpl;
import app.databinding.SignBinding;
import app.databinding.SignBinding2;
import app.databinding.TabsViewPagerBindingImpl;
import app.databinding.TextBodyBinding;
import app.databinding.TitleBinding;
import app.databinding.TitleBinding2Impl;
import app.databinding.ToolbarBinding;
import app.databinding.TrackingConsentBinding;
import app.databinding.TrackingConsentBindingImpl;
import app.databinding.TooltipBinding;
import app.databinding.VoucherItemBinding;
import app.databinding.WebViewBinding;
import app.databinding.WebViewBinding2;
import app.databinding.XRatioProgressBindingImpl;

import com.app.tgtg.R;

/**
 * The mapper that the data-binding compiler would generate: DataBindingUtil asks it for the binding
 * of a layout. Each layout's root carries the tag "layout/NAME_0", and each layout id maps to
 * the binding class that binds it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Doubles as the membership test: a layout id with no name here is not bound by this mapper.
     */
    private static final SparseArray<String> NAMES = new SparseArray<>();
    /**
     * Each function builds the binding from the layout's root view.
     */
    private static final SparseArray<Function<View, ViewDataBinding>> BINDINGS = new SparseArray<>();
    /**
     * The reverse of NAMES, keyed by the full tag rather than the bare name.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        // Adding a layout needs one line here: its id, its bare name (which the root tag must
        // repeat) and its binding constructor. A layout left out gets no binding from this mapper.
        add(R.layout.about, "about", AboutBinding::new);
        add(R.layout.about_step, "about_step", AboutStepBindingImpl::new);
        add(R.layout.bucket_list, "bucket_list", BucketListBinding::new);
        add(R.layout.card_toolbar, "card_toolbar", CardToolbarBinding::new);
        add(R.layout.category, "category", CategoryBinding::new);
        add(R.layout.country_list, "country_list", CountryListBinding::new);
        add(R.layout.donation_banner, "donation_banner", DonationBannerBinding::new);
        add(R.layout.edit_text_field, "edit_text_field", EditTextFieldBinding::new);
        add(R.layout.email_dialog, "email_dialog", EmailDialogBindingImpl::new);
        add(R.layout.faq_item, "faq_item", FaqItemBinding::new);
        add(R.layout.favorite_list_empty_state, "favorite_list_empty_state", FavoriteListEmptyStateBinding::new);
        add(R.layout.favorites_fragment, "favorites_fragment", FavoritesFragmentBinding::new);
        add(R.layout.guided_title, "guided_title", GuidedTitleBindingImpl::new);
        add(R.layout.instagram_section, "instagram_section", InstagramSectionBinding::new);
        add(R.layout.item_mnu, "item_mnu", ItemMnuBinding::new);
        add(R.layout.main_popup, "main_popup", MainPopupBinding::new);
        add(R.layout.menu_fragment, "menu_fragment", MenuFragmentBinding::new);
        // The binding class a layout gets comes only from this table, whatever its name:
        // mnu_order_details_overview is bound by OrderTrackingBinding.
        add(R.layout.mnu_order_details_overview, "mnu_order_details_overview", OrderTrackingBinding::new);
        add(R.layout.mnu_order_details_status, "mnu_order_details_status", NpsFeedbackBindingImpl::new);
        add(R.layout.mnu_order_details_what_vp, "mnu_order_details_what_vp", TabsViewPagerBindingImpl::new);
        add(R.layout.more_items, "more_items", MoreItemsBinding::new);
        add(R.layout.nps_rating, "nps_rating", NpsRatingBinding::new);
        add(R.layout.nps_rating_page_rating, "nps_rating_page_rating", RatingBinding::new);
        add(R.layout.nps_rating_page_thanks, "nps_rating_page_thanks", ConstraintItemBinding::new);
        add(R.layout.nps_rating_view, "nps_rating_view", NpsRatingViewBinding::new);
        add(R.layout.order_bottom_sheet, "order_bottom_sheet", OrderBottomSheetBindingImpl::new);
        add(R.layout.order_details, "order_details", OrderDetailsBinding::new);
        add(R.layout.popup, "popup", PopupBinding::new);
        add(R.layout.product_card, "product_card", ProductCardBinding::new);
        add(R.layout.province_row, "province_row", ProvinceRowBinding::new);
        add(R.layout.rating_card, "rating_card", RatingCardBindingImpl::new);
        add(R.layout.sign, "sign", SignBinding::new);
        add(R.layout.sign2, "sign2", SignBinding2::new);
        add(R.layout.text_body, "text_body", TextBodyBinding::new);
        add(R.layout.title, "title", TitleBinding::new);
        add(R.layout.title2, "title2", TitleBinding2Impl::new);
        add(R.layout.tooltip, "tooltip", TooltipBinding::new);
        add(R.layout.tracking_consent, "tracking_consent", TrackingConsentBindingImpl::new);
        add(R.layout.tracking_consent_view, "tracking_consent_view", TrackingConsentBinding::new);
        add(R.layout.tracking_detail_view, "tracking_detail_view", ToolbarBinding::new);
        add(R.layout.voucher_item, "voucher_item", VoucherItemBinding::new);
        add(R.layout.web_view, "web_view", WebViewBinding::new);
        add(R.layout.web_view2, "web_view2", WebViewBinding2::new);
        add(R.layout.x_ratio_progress, "x_ratio_progress", XRatioProgressBindingImpl::new);
    }

    /**
     * For example, add(R.layout.about, "about", ...) expects the root tag layout/about_0 and maps
     * that tag back to R.layout.about. A second add with the same id replaces its name and
     * constructor.
     */
    private static void add(int layoutId, String name, Function<View, ViewDataBinding> binding) {
        NAMES.put(layoutId, name);
        BINDINGS.put(layoutId, binding);
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id gives null rather than an error.
        String name = NAMES.get(layoutId);
        if (name == null) {
            return null;
        }
        // A view without a tag can't be checked against the layout, so it is an error rather than
        // null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag must be exactly the string built from this layout's name: a view tagged
        // layout/popup_0 is refused when asked for R.layout.about. Comparing with String.equals
        // also refuses any tag that is not a String.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // Reached only for a registered id, and add fills NAMES and BINDINGS together, so this
        // lookup is never null here.
        return BINDINGS.get(layoutId).apply(view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout of the app has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unregistered tag gives 0, which is not a valid resource id and so means no
        // layout.
        Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 is the catch-all property name _all; every other id gives null, since no property
        // names are registered here.
        return localId == 0 ? "_all" : null;
    }
}
