/*
 * Routes view-model creation. create looks up the requested class by its fully qualified name in
 * VIEW_MODEL_IDS. On a match, it builds a ScopeComponent from the app graph and a SavedStateHandle
 * made from the creation extras, then asks ViewModelCreator to build that id. With no match, the
 * same class and extras go unchanged to the delegate. The map's ids and ViewModelCreator's ids
 * must agree, and a class left out of the map quietly falls back to the delegate.
 */
package app.di

import android.content.Context
import androidx.lifecycle.ViewModel
import com.app.tgtg.MainApplication
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The default view-model factory of the app's activities and fragments: a view model that
 * [ViewModelCreator] knows is made there, with a [ScopeComponent] holding its own saved state;
 * any other goes to [delegate] (the owner's own default factory).
 */
class ViewModelFactory(
    val appComponent: AppComponent,
    val delegate: ViewModelProvider.Factory,
) : ViewModelProvider.Factory {

    /**
     * The lookup key is Class.getName(), so renaming or moving a view model class sends it to the
     * delegate unless its key here changes too.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Example: ...discover.DiscoverViewModel maps to 8, so ViewModelCreator id 8 builds it. An
        // unlisted class returns whatever the delegate makes.
        val id = VIEW_MODEL_IDS[modelClass.name] ?: return delegate.create(modelClass, extras)
        // createSavedStateHandle needs the extras to carry the SavedStateRegistryOwner and
        // ViewModelStoreOwner, and throws IllegalArgumentException otherwise. Each created view
        // model gets its own ScopeComponent and handle.
        val scope = ScopeComponent(appComponent, extras.createSavedStateHandle())
        // Class.cast throws ClassCastException if ViewModelCreator returns another class for this
        // id. A null result passes cast and then fails at the !! with a NullPointerException.
        return modelClass.cast(ViewModelCreator(appComponent, scope, id).get())!!
    }

    /**
     * VIEW_MODEL_IDS is a read-only map built once when the class loads. It has ids 0 to 50, one
     * class per id, listed alphabetically by simple name. With mapOf, a duplicated key would keep
     * only its last id.
     */
    companion object {
        /**
         * What a base activity or fragment returns from getDefaultViewModelProviderFactory:
         * `ViewModelFactory.of(this, super.getDefaultViewModelProviderFactory())`.
         */
        @JvmStatic
        fun of(context: Context, default: ViewModelProvider.Factory): ViewModelProvider.Factory =
            ViewModelFactory(MainApplication.component(context), default)

        /** View model class name -> its id in [ViewModelCreator]. */
        @JvmField
        val VIEW_MODEL_IDS: Map<String, Int> = mapOf(
            "com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel" to 0,
            "com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundViewModel" to 1,
            "com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel" to 2,
            "com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel" to 3,
            "com.app.tgtg.activities.charity.CharityDocumentsViewModel" to 4,
            "com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedViewModel" to 5,
            "com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel" to 6,
            "com.app.tgtg.activities.demographics.DemographicsViewModel" to 7,
            "com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel" to 8,
            "com.app.tgtg.activities.donations.DonationViewModel" to 9,
            "com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel" to 10,
            "com.app.tgtg.activities.postpurchase.email.EmailPromptViewModel" to 11,
            "com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel" to 12,
            "com.app.tgtg.activities.filter.FiltersViewModel" to 13,
            "com.app.tgtg.activities.flashsales.list.FlashSalesListVIewModel" to 14,
            "com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel" to 15,
            "com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel" to 16,
            "com.app.tgtg.activities.main.fragments.mepage.FragmentMePageViewModel" to 17,
            "com.app.tgtg.activities.helpdesk.HelpCenterViewModel" to 18,
            "com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel" to 19,
            "com.app.tgtg.activities.howdoesitwork.HowDoesItWorkViewModel" to 20,
            "com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsViewModel" to 21,
            "com.app.tgtg.activities.itemview.ItemViewViewModel" to 22,
            "com.app.tgtg.activities.tabmepage.legal.LegalViewModel" to 23,
            "com.app.tgtg.activities.locationpicker.LocationPickerViewModel" to 24,
            "com.app.tgtg.activities.login.LoginViewModel" to 25,
            "com.app.tgtg.activities.main.MainActivityViewModel" to 26,
            "com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel" to 27,
            "com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedViewModel" to 28,
            "com.app.tgtg.activities.postpurchase.notification.NotificationExplanationViewModel" to 29,
            "com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel" to 30,
            "com.app.tgtg.activities.login.optin.OptInViewModel" to 31,
            "com.app.tgtg.activities.tabmepage.impact.orderList.OrderListViewModel" to 32,
            "com.app.tgtg.activities.orderview.OrderViewModel" to 33,
            "com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel" to 34,
            "com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel" to 35,
            "com.app.tgtg.activities.postpurchase.phone.PhonePromptViewModel" to 36,
            "com.app.tgtg.activities.postpurchase.PostPurchaseViewModel" to 37,
            "com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionViewModel" to 38,
            "com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileViewModel" to 39,
            "com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel" to 40,
            "com.app.tgtg.activities.rating.RatingViewModel" to 41,
            "com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreViewModel" to 42,
            "com.app.tgtg.activities.tabmepage.settings.SettingsViewModel" to 43,
            "com.app.tgtg.activities.login.SplashViewModel" to 44,
            "com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel" to 45,
            "com.app.tgtg.activities.storeview.StorePreviewViewModel" to 46,
            "com.app.tgtg.activities.storeview.StoreViewModel" to 47,
            "com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel" to 48,
            "com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedViewModel" to 49,
            "com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel" to 50
        )
    }
}
