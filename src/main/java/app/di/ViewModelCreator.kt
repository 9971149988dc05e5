/*
 * Builds view models on demand: each call to get() selects one constructor by the integer
 * viewModelId fixed at construction and fills its arguments from two sources. App-wide objects
 * come from providers on appComponent, whose untyped results are cast to the expected types.
 * Per-screen values such as the SavedStateHandle and the experiment manager come from
 * scopeComponent. A few helpers (CharityRepository, CheckoutRepository, HelpDeskConstant,
 * CardPaymentBinding, AnimationHelper) are constructed inline instead of being looked up. Nothing
 * is cached, so every get() call creates a fresh view model and fresh inline helpers, and an id
 * outside 0 to 50 throws AssertionError.
 */
package app.di

import app.local.AppConfig
import app.tracking.AuthStore
import app.tracking.CardPaymentBinding
import app.tracking.AppConfigRepository as ConfigRepository
import app.tracking.DeliveryMethodMappings
import app.tracking.ImpressionTracker
import app.tracking.ItemRepository
import app.tracking.SessionManager
import app.tracking.StoreRequester
import app.tracking.UserRepository
import app.tracking.VoucherRepository
import com.app.tgtg.activities.charity.CharityDocumentsViewModel
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.activities.donations.DonationViewModel
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.flashsales.list.FlashSalesListVIewModel
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkViewModel
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.SplashViewModel
import com.app.tgtg.activities.login.optin.OptInViewModel
import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.activities.main.fragments.mepage.FragmentMePageViewModel
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.activities.postpurchase.email.EmailPromptViewModel
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationViewModel
import com.app.tgtg.activities.postpurchase.phone.PhonePromptViewModel
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import com.app.tgtg.activities.rating.RatingViewModel
import com.app.tgtg.activities.storeview.StorePreviewViewModel
import com.app.tgtg.activities.storeview.StoreViewModel
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundViewModel
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedViewModel
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedViewModel
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListViewModel
import com.app.tgtg.activities.tabmepage.legal.LegalViewModel
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionViewModel
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel
import com.app.tgtg.activities.tabmepage.settings.SettingsViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreViewModel
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsViewModel
import com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel
import com.app.tgtg.gateway.local.LocalDatabase
import app.animation.AnimationHelper
import app.animation.ImpressionHelper
import charity.CharityRepository
import app.checkout.CheckoutRepository
import app.widget.update.FavouriteWidgetRepository
import app.orders.OrderRepository
import dagger.hilt.android.internal.Contexts
import app.settings.AppSettings
import core.FiltersRepository
import location.LocationManager
import app.local.TrackingSettingsStore as TrackingSettingsManager
import java.util.UUID
import app.api.ApiService
import kotlinx.coroutines.CoroutineScope
import dagger.internal.Provider
import helpdesk.HelpDeskConstant
import analytics.EventTrackingManager

/**
 * Creates the view model registered under [viewModelId] from the app-wide and
 * view-model-scoped dependencies.
 */
class ViewModelCreator(
    val appComponent: AppComponent,
    val scopeComponent: ScopeComponent,
    val viewModelId: Int,
) : Provider<Any> {
    /**
     * Each branch calls a constructor with named arguments, so their order within a branch does
     * not matter, but every name must match a parameter of that view model. Every `as` cast is
     * checked: if a provider on appComponent returns an object of another type, creation fails at
     * once with ClassCastException. The ids 0 to 50 follow the alphabetical order of the class
     * names, for example 3 is BrowseViewModel and 47 is StoreViewModel. The id is the only link to
     * the class built, so renumbering a branch changes what every holder of that id receives.
     */
    override fun get(): Any = when (viewModelId) {
            // Id 0 pairs the scope's SavedStateHandle with the shared voucher repository and event
            // tracker.
            0 -> AddVoucherViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                voucherRepository = appComponent.voucherRepository.get() as VoucherRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 1 gets its autoRefundStore from a call to autoRefundStore() on the LocalDatabase
            // obtained from appComponent, not from a provider of its own. The database provider is
            // therefore queried on every creation.
            1 -> AutoRefundViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                deliveryMethodMappings = appComponent.deliveryMethodMappings.get() as DeliveryMethodMappings,
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                autoRefundStore = (appComponent.localDatabase.get() as LocalDatabase).autoRefundStore()
            )

            // Id 2 takes the SavedStateHandle, unlike BrowseViewModel below, and gets no location,
            // filter, user or config dependencies.
            2 -> BrowseBucketViewModel(
                itemRepository = appComponent.itemRepository.get() as ItemRepository,
                impressionTracker = appComponent.impressionTracker.get() as ImpressionTracker,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                savedStateHandle = scopeComponent.savedStateHandle,
                favouriteWidgetRepository = appComponent.favouriteWidgetRepository.get() as FavouriteWidgetRepository
            )

            // Id 3 has the widest browse setup. It combines location, filters, user data and
            // config with an experiment manager that comes from calling experimentManager() on the
            // scope component, not from a provider.
            3 -> BrowseViewModel(
                itemRepository = appComponent.itemRepository.get() as ItemRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                locationManager = appComponent.locationManager.get() as LocationManager,
                impressionTracker = appComponent.impressionTracker.get() as ImpressionTracker,
                filtersRepository = appComponent.filtersRepository.get() as FiltersRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                experimentManager = scopeComponent.experimentManager(),
                configRepository = appComponent.configRepository.get() as ConfigRepository,
                favouriteWidgetRepository = appComponent.favouriteWidgetRepository.get() as FavouriteWidgetRepository
            )

            // Id 4 builds its CharityRepository here from the application context reached through
            // scopeComponent.appComponent, so each view model gets its own instance. Ids 22 and 33
            // build theirs the same way.
            4 -> CharityDocumentsViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                charityRepository = CharityRepository(scopeComponent.appComponent.applicationModule.context)
            )

            // Id 5 needs only user data and event tracking. Ids 7, 23 and 28 take the identical
            // pair.
            5 -> Co2eSavedViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // The Application is derived from the app context through Contexts, not taken from
            // a provider.
            6 -> ContactUsViewModel(
                application = Contexts.getApplication(appComponent.applicationModule.context),
                savedStateHandle = scopeComponent.savedStateHandle,
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                deliveryMethodMappings = appComponent.deliveryMethodMappings.get() as DeliveryMethodMappings,
                userRepository = appComponent.userRepository.get() as UserRepository
            )

            // Id 7 has the same two dependencies as ids 5, 23 and 28.
            7 -> DemographicsViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 8 fills its eventRepository parameter from the impressionTracker provider, the
            // same type other branches pass as impressionTracker. It also receives a voucher
            // repository, which the browse branches at ids 2 and 3 do not.
            8 -> DiscoverViewModel(
                itemRepository = appComponent.itemRepository.get() as ItemRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                eventRepository = appComponent.impressionTracker.get() as ImpressionTracker,
                filtersRepository = appComponent.filtersRepository.get() as FiltersRepository,
                experimentManager = scopeComponent.experimentManager(),
                voucherRepository = appComponent.voucherRepository.get() as VoucherRepository,
                favouriteWidgetRepository = appComponent.favouriteWidgetRepository.get() as FavouriteWidgetRepository
            )

            // Id 9 receives the ApiService itself alongside the user repository and the event
            // tracker.
            9 -> DonationViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                apiService = appComponent.apiService.get() as ApiService,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 10 passes the value of the configRepository provider to the appRepository
            // parameter, cast to the ConfigRepository alias imported above.
            10 -> EditDataViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                appRepository = appComponent.configRepository.get() as ConfigRepository
            )

            // Id 11 is one of the few branches with no user repository. It works from ApiService
            // and the event tracker alone.
            11 -> EmailPromptViewModel(
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                apiService = appComponent.apiService.get() as ApiService
            )

            // Id 12 assembles its CheckoutRepository inline from three parts: the payment card
            // store returned by AppComponent.paymentCardStore, plus ApiService and UserRepository,
            // all read through scopeComponent.appComponent. Id 35 repeats the same construction,
            // so each view model gets its own CheckoutRepository.
            12 -> EmbeddedCheckoutViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                checkoutRepository = CheckoutRepository(AppComponent.paymentCardStore(scopeComponent.appComponent), scopeComponent.appComponent.apiService.get() as ApiService, scopeComponent.appComponent.userRepository.get() as UserRepository)
            )

            // Id 13 gets its filter state from the filtersRepository provider, the same one passed
            // to ids 3, 8 and 26.
            13 -> FiltersViewModel(
                filtersRepository = appComponent.filtersRepository.get() as FiltersRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 14 is the only branch whose single dependency is the scope's SavedStateHandle.
            14 -> FlashSalesListVIewModel(
                savedStateHandle = scopeComponent.savedStateHandle
            )

            // Id 15, like ids 8 and 22, fills eventRepository from the impressionTracker provider.
            // It also receives ApiService and the config repository.
            15 -> FragmentFavoritesViewModel(
                itemRepository = appComponent.itemRepository.get() as ItemRepository,
                configRepository = appComponent.configRepository.get() as ConfigRepository,
                apiService = appComponent.apiService.get() as ApiService,
                eventRepository = appComponent.impressionTracker.get() as ImpressionTracker,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                favouriteWidgetRepository = appComponent.favouriteWidgetRepository.get() as FavouriteWidgetRepository
            )

            // Id 16 combines location and impression tracking with ApiService and an experiment
            // manager taken from the scope.
            16 -> FragmentManufacturerViewModel(
                itemRepository = appComponent.itemRepository.get() as ItemRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                locationManager = appComponent.locationManager.get() as LocationManager,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                impressionTracker = appComponent.impressionTracker.get() as ImpressionTracker,
                apiService = appComponent.apiService.get() as ApiService,
                experimentManager = scopeComponent.experimentManager()
            )

            // Id 17 receives the favourite widget repository. Ids 2, 3, 8, 15, 22, 26, 38, 43 and
            // 44 are also given it.
            17 -> FragmentMePageViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                favouriteWidgetRepository = appComponent.favouriteWidgetRepository.get() as FavouriteWidgetRepository
            )

            // Id 18 constructs its HelpDeskConstant here from the user repository and a call to
            // scopeComponent.experimentManager(). That value is passed in place of a provider
            // lookup.
            18 -> HelpCenterViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                helpDeskConstant = HelpDeskConstant(scopeComponent.appComponent.userRepository.get() as UserRepository, scopeComponent.experimentManager())
            )

            // Id 19 takes item and user repositories only, with no event tracking.
            19 -> HiddenStoresViewModel(
                itemRepository = appComponent.itemRepository.get() as ItemRepository,
                userRepository = appComponent.userRepository.get() as UserRepository
            )

            // Id 20 takes location, user and tracking dependencies only.
            20 -> HowDoesItWorkViewModel(
                locationManager = appComponent.locationManager.get() as LocationManager,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 21 gets the scope's SavedStateHandle alongside user and tracking dependencies.
            21 -> InviteFriendsViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 22 ties with id 26 for the most arguments, ten. It receives both the
            // impressionTracker, as eventRepository, and the separate impressionHelper provider.
            // It also gets a freshly built CharityRepository and the scope's experiment manager.
            22 -> ItemViewViewModel(
                itemRepository = appComponent.itemRepository.get() as ItemRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                savedStateHandle = scopeComponent.savedStateHandle,
                locationManager = appComponent.locationManager.get() as LocationManager,
                eventRepository = appComponent.impressionTracker.get() as ImpressionTracker,
                impressionHelper = appComponent.impressionHelper.get() as ImpressionHelper,
                favouriteWidgetRepository = appComponent.favouriteWidgetRepository.get() as FavouriteWidgetRepository,
                charityRepository = CharityRepository(scopeComponent.appComponent.applicationModule.context),
                experimentManager = scopeComponent.experimentManager()
            )

            // Id 23 takes user data and event tracking only, the same pair as ids 5, 7 and 28.
            23 -> LegalViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 24 creates its CardPaymentBinding inline around the ApiService taken from
            // scopeComponent.appComponent, so a new binding goes with each
            // LocationPickerViewModel.
            24 -> LocationPickerViewModel(
                cardPaymentBinding = CardPaymentBinding((scopeComponent.appComponent.apiService.get() as ApiService)),
                userRepository = appComponent.userRepository.get() as UserRepository,
                locationManager = appComponent.locationManager.get() as LocationManager,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 25 gets its loginHelper from AppComponent.loginHelper, called with the component
            // as argument, not from a provider. The other eight arguments are provider lookups,
            // among them the session, auth and tracking-settings stores.
            25 -> LoginViewModel(
                locationManager = appComponent.locationManager.get() as LocationManager,
                sessionManager = appComponent.sessionManager.get() as SessionManager,
                userRepository = appComponent.userRepository.get() as UserRepository,
                appConfig = appComponent.appConfig.get() as AppConfig,
                authStore = appComponent.authStore.get() as AuthStore,
                impressionTracker = appComponent.impressionTracker.get() as ImpressionTracker,
                loginHelper = AppComponent.loginHelper(appComponent),
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                trackingSettingsManager = appComponent.trackingSettingsManager.get() as TrackingSettingsManager
            )

            // Id 26 ties with id 22 at ten arguments. Its notificationManager comes from
            // AppComponent.notificationManager(appComponent), the same call used for
            // OptInViewModel at id 31.
            26 -> MainActivityViewModel(
                appConfig = appComponent.appConfig.get() as AppConfig,
                userRepository = appComponent.userRepository.get() as UserRepository,
                voucherRepository = appComponent.voucherRepository.get() as VoucherRepository,
                locationManager = appComponent.locationManager.get() as LocationManager,
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                notificationManager = AppComponent.notificationManager(appComponent),
                experimentManager = scopeComponent.experimentManager(),
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                filtersRepository = appComponent.filtersRepository.get() as FiltersRepository,
                favouriteWidgetRepository = appComponent.favouriteWidgetRepository.get() as FavouriteWidgetRepository
            )

            // Id 27 is the one branch building a view model from the custom view package. It takes
            // event tracking and user data.
            27 -> ManufactureAddressFragmentViewModel(
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                userRepository = appComponent.userRepository.get() as UserRepository
            )

            // Id 28 takes the same pair as ids 5, 7 and 23.
            28 -> MoneySavedViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 29 needs only the user repository. It gets no event tracker, unlike the other
            // post-purchase prompts at ids 11 and 36.
            29 -> NotificationExplanationViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository
            )

            // Id 30 pairs the scope's SavedStateHandle and experiment manager with user and
            // tracking dependencies.
            30 -> NotificationSettingsViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                experimentManager = scopeComponent.experimentManager()
            )

            // Id 31 shares the AppComponent.notificationManager(appComponent) call with id 26,
            // alongside location and user data.
            31 -> OptInViewModel(
                locationManager = appComponent.locationManager.get() as LocationManager,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                notificationManager = AppComponent.notificationManager(appComponent)
            )

            // Id 32 is the list variant and takes no SavedStateHandle, whereas OrderViewModel at
            // id 33 does.
            32 -> OrderListViewModel(
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 33, like id 22, builds its own CharityRepository from the application context and
            // draws an experiment manager from the scope. It also receives ApiService next to the
            // order repository.
            33 -> OrderViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                apiService = appComponent.apiService.get() as ApiService,
                charityRepository = CharityRepository(scopeComponent.appComponent.applicationModule.context),
                experimentManager = scopeComponent.experimentManager()
            )

            // Id 34 gets paymentCardStore straight from
            // AppComponent.paymentCardStore(appComponent). Ids 12 and 35 pass the result of that
            // same call only inside a new CheckoutRepository.
            34 -> PaymentDetailViewModel(
                voucherRepository = appComponent.voucherRepository.get() as VoucherRepository,
                apiService = appComponent.apiService.get() as ApiService,
                paymentCardStore = AppComponent.paymentCardStore(appComponent),
                userRepository = appComponent.userRepository.get() as UserRepository
            )

            // Id 35 obtains the Application through Contexts as in id 6 and constructs
            // AnimationHelper with no arguments. Its CheckoutRepository is assembled exactly as in
            // id 12.
            35 -> PaymentViewModel(
                application = Contexts.getApplication(appComponent.applicationModule.context),
                savedStateHandle = scopeComponent.savedStateHandle,
                checkoutRepository = CheckoutRepository(AppComponent.paymentCardStore(scopeComponent.appComponent), scopeComponent.appComponent.apiService.get() as ApiService, scopeComponent.appComponent.userRepository.get() as UserRepository),
                animationHelper = AnimationHelper(),
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 36 takes user data, ApiService and event tracking, the same three types as
            // DonationViewModel at id 9.
            36 -> PhonePromptViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                apiService = appComponent.apiService.get() as ApiService,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 37 takes the scope's SavedStateHandle and experiment manager together with user
            // and tracking dependencies, the same set as id 30.
            37 -> PostPurchaseViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                experimentManager = scopeComponent.experimentManager()
            )

            // Id 38 gets no event tracker. The favourite widget repository is passed along with
            // user data and the SavedStateHandle.
            38 -> PrivacyActionViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                favouriteWidgetRepository = appComponent.favouriteWidgetRepository.get() as FavouriteWidgetRepository
            )

            // Id 39 takes its experiment manager from the scope and the other two arguments from
            // appComponent providers.
            39 -> ProfileViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                experimentManager = scopeComponent.experimentManager(),
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 40 takes only the SavedStateHandle and event tracking.
            40 -> PurchaseSuccessViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 41 takes order data plus the scope's SavedStateHandle and experiment manager.
            41 -> RatingViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                orderRepository = appComponent.orderRepository.get() as OrderRepository,
                experimentManager = scopeComponent.experimentManager(),
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 42 shares the deliveryMethodMappings provider with ids 1 and 6.
            42 -> RecommendStoreViewModel(
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                userRepository = appComponent.userRepository.get() as UserRepository,
                deliveryMethodMappings = appComponent.deliveryMethodMappings.get() as DeliveryMethodMappings
            )

            // Id 43 combines the session manager, also given to LoginViewModel at id 25, with user
            // data and the widget repository.
            43 -> SettingsViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                sessionManager = appComponent.sessionManager.get() as SessionManager,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                favouriteWidgetRepository = appComponent.favouriteWidgetRepository.get() as FavouriteWidgetRepository
            )

            // Id 44 is the only branch that passes a CoroutineScope. It is taken from
            // appComponent's coroutineScope provider and cast like the other provider values.
            44 -> SplashViewModel(
                coroutineScope = appComponent.coroutineScope.get() as CoroutineScope,
                authStore = appComponent.authStore.get() as AuthStore,
                userRepository = appComponent.userRepository.get() as UserRepository,
                appConfig = appComponent.appConfig.get() as AppConfig,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                favouriteWidgetRepository = appComponent.favouriteWidgetRepository.get() as FavouriteWidgetRepository
            )

            // Id 45 takes appConfig, tracking and user data. Ids 25, 26 and 44 also receive
            // appConfig.
            45 -> StoreLoginViewModel(
                appConfig = appComponent.appConfig.get() as AppConfig,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                userRepository = appComponent.userRepository.get() as UserRepository
            )

            // Id 46 passes the storeRequester provider's value to the storeRepository parameter.
            // Id 47 is built with identical arguments.
            46 -> StorePreviewViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                storeRepository = appComponent.storeRequester.get() as StoreRequester,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                locationManager = appComponent.locationManager.get() as LocationManager,
                savedStateHandle = scopeComponent.savedStateHandle
            )

            // Id 47 has the same arguments as id 46, so the two differ only in the class
            // constructed.
            47 -> StoreViewModel(
                userRepository = appComponent.userRepository.get() as UserRepository,
                storeRepository = appComponent.storeRequester.get() as StoreRequester,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                locationManager = appComponent.locationManager.get() as LocationManager,
                savedStateHandle = scopeComponent.savedStateHandle
            )

            // Id 48 casts deviceCountry to String from its provider. The consent screen id below
            // is resolved before the constructor runs, so the preference read and any write happen
            // during get().
            48 -> TrackingConsentViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager,
                trackingSettingsManager = appComponent.trackingSettingsManager.get() as TrackingSettingsManager,
                // Reuses the stored consent screen id, creating and saving one on first use
                trackingScreenUUID = AppSettings.appsettings.getString(
                    "consentScreenUUID", null
                )
                    ?: UUID.randomUUID().toString().also {
                        // The also block stores the new value and then passes the same string on
                        // as the argument. apply() updates the in-memory preferences at once and
                        // writes to disk in the background, so a later creation in the same
                        // process reads this value back instead of generating another.
                        AppSettings.appsettings.edit().putString("consentScreenUUID", it)
                            .apply()
                    },
                deviceCountry = appComponent.deviceCountry.get() as String
            )

            // Id 49 takes the SavedStateHandle with user and tracking dependencies, the same set
            // as id 21.
            49 -> VoucherClaimedViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                userRepository = appComponent.userRepository.get() as UserRepository,
                eventTrackingManager = appComponent.eventTrackingManager.get() as EventTrackingManager
            )

            // Id 50 is the last valid id. Any other value goes to the else branch, whose
            // AssertionError carries the id as its message: 51, for example, yields an error whose
            // message is 51.
            50 -> VoucherDetailViewModel(
                savedStateHandle = scopeComponent.savedStateHandle,
                voucherRepository = appComponent.voucherRepository.get() as VoucherRepository
            )

            else -> throw AssertionError(viewModelId)
        }
}
