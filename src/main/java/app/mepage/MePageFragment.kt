/*
 * Builds the "more" tab screen, which shows the user's impact figures, a loyalty card, a referral
 * card and menu items that each navigate to another screen. onCreateView inflates the binding.
 * onViewCreated wires the observers and click listeners, shows the impact cached in AppSettings2
 * at once, then loads the page in a coroutine and pushes the result into impactData. Business
 * mode, read from the "isBusinessMode" setting or from pageData, decides which views are visible.
 * onResume refreshes the breadcrumb, loyalty card, impact, referral and tracking every time the
 * screen returns.
 */
package app.mepage

import base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.animation.DateUtils2
import com.app.tgtg.util.HomeScreenNavigationBuilder.Destination as NavigationDestination
import app.checkout.overview.LoadingPopup
import app.databinding.MePageBinding
import logging.AnalyticsLogger
import core.AppConfigHolder
import app.settings.AppSettings as AppSettings2
import pricing.PriceFormatter
import app.util.StringUtils
import analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.mepage.FragmentMePageViewModel
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import kotlinx.coroutines.launch

class MePageFragment : BaseFragment() {

    /**
     * Set in onCreateView, so every method here that touches it must run after that, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MePageBinding

    lateinit var settingsBinder: LoadingPopup

    /**
     * Tells BaseFragment that this screen belongs to the MORE tab of the home navigation.
     */
    override val tab: NavigationDestination
        get() = NavigationDestination.MORE

    private val viewModel: FragmentMePageViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = MePageBinding.inflate(inflater, container, false)
        this.binding = binding

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Re-read on every resume because the user may have fixed or added a payment method on
        // another screen.
        binding.miSettings.setExpiredPaymentBreadcrumb(viewModel.userRepository.user.hasExpiredPaymentMethods)

        // Only a card that updateBusinessMode left visible is rebound, so a hidden card never
        // receives loyalty data.
        if (binding.cvLoyaltyCard.visibility == View.VISIBLE) {
            binding.cvLoyaltyCard.bind(viewModel.userRepository.loyaltyInfo())
        }

        // Reads the cache that the load in onViewCreated writes on success, so a later resume
        // shows the newer figures.
        setImpact2(AppSettings2.userImpact)

        // Re-evaluated on each resume because the days and hours left to share are computed from
        // the current time.
        updateUserReferral()

        viewModel.tracker.track(AnalyticsEvent.SCREEN_MENU)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is MainActivity) {
            // The cast is made after the is check, so the null branch is only reached if activity
            // changes between the two reads.
            val mainActivity = activity as MainActivity?
            if (mainActivity != null) {
                // The subscription is handed to the activity and is also disposed when this
                // view is destroyed.
                val disposable = mainActivity.marginEmitter.subscribe {
                    // Each emission of marginEmitter asks the activity to re-apply bottom
                    // navigation visibility.
                    mainActivity.bottomNavigationVisiblity { visibility() }
                }
                mainActivity.addDisposable(disposable)
                viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
                })
            }
        }

        // Server page data can switch business mode after the screen first renders from the stored
        // setting.
        viewModel.pageData.observe(viewLifecycleOwner) { data ->
            AnalyticsLogger.debug("setData()   data  = $data")
            updateBusinessMode(data.isBusiness)
        }
        // A null impact is ignored, so the figures already on screen stay.
        viewModel.impactData.observe(viewLifecycleOwner) { impact -> impact?.let(::setImpact2) }

        (binding.miMoneySaved).setTitleContentDescription(getString(R.string.me_menu_tab_title_money_saved))
        (binding.miBagsSaved).setTitleContentDescription(getString(R.string.me_menu_tab_title_your_orders))
        (binding.miCo2eSaved).setTitleContentDescription(getString(R.string.voice_over_co2e_saved_title))

        // The first render uses the stored flag, falling back to the config user's isBusiness,
        // before any page data arrives.
        updateBusinessMode(
            AppSettings2.settings.getBoolean(
                "isBusinessMode",
                AppConfigHolder.current.user.isBusiness
            )
        )

        // Cached figures fill the screen at once, before the network load below finishes.
        setImpact2(AppSettings2.userImpact)

        // Clicking anywhere on the referral card replays a click on its footer view, so both share
        // the footer's handler.
        binding.cvUserReferral.setOnUserReferralCardClicked {
            binding.cvUserReferral.sessionBuilder.footerView.performClick()
        }

        // Each menu item resolves the nav controller at click time and navigates with its
        // generated direction from this tab.
        binding.miMoneySaved.run {
            setOnClickListener {
                findNavController().navigate(MePageFragmentDirections.actionTabMoreToFragmentMoneySaved())
            }
        }

        binding.miCo2eSaved.run {
            setOnClickListener {
                findNavController().navigate(MePageFragmentDirections.actionTabMoreToFragmentCoE2Saved())
            }
        }

        binding.miBagsSaved.run {
            setOnClickListener {
                findNavController().navigate(MePageFragmentDirections.actionTabMoreToFragmentYourOrders())
            }
        }

        (binding.miSettings).run {
            setOnClickListener {
                findNavController().navigate(MePageFragmentDirections.actionTabMoreToMeAppSettings())
            }
        }

        (binding.miStoreLogin).run {
            setOnClickListener {
                findNavController().navigate(MePageFragmentDirections.actionTabMoreToFragmentStoreLogin())
            }
        }

        (binding.helpDesk).run {
            setOnClickListener {
                findNavController().navigate(MePageFragmentDirections.actionTabMoreToFragmentHelpDesk())
            }
        }

        (binding.miLegal).run {
            setOnClickListener {
                findNavController().navigate(MePageFragmentDirections.actionTabMoreToFragmentLegal())
            }
        }

        (binding.miBlog).run {
            setOnClickListener {
                findNavController().navigate(MePageFragmentDirections.actionTabMoreToFragmentBlog())
            }
        }

        (binding.miSwitchMode).run {
            setOnClickListener {
                findNavController().navigate(MePageFragmentDirections.actionTabMoreToFragmentBusinessLogin())
            }
        }

        viewModel.viewModelScope.launch {
            // Success stores the new impact in AppSettings2 for later screens and resumes, then
            // sets impactData, whose observer calls setImpact2.
            viewModel.userRepository.loadMePage().onSuccess {
                AppSettings2.userImpact = it.userImpactResponse
                viewModel.impactData.value = it.userImpactResponse
            }.onFailure {
                // Fall back to the impact stored locally
                val data = MePageResponse(userImpactResponse = AppSettings2.userImpact)
                it.printStackTrace()

                // Both branches set impactData, so the observer re-renders once the load ends
                // whatever its outcome.
                viewModel.impactData.value = data.userImpactResponse
            }
        }

    }

    companion object {
        const val INITIAL_FLAG = 0
    }

    /**
     * Called once from onViewCreated with the stored flag and again each time pageData emits.
     */
    fun updateBusinessMode(isBusinessMode: Boolean) {
        // The card's visibility depends only on this value, which ignores the argument; loyalty
        // data is bound only when the argument is also false.
        val showLoyaltyCard = viewModel.userRepository.user.mobileUserLoyaltyCard != null && !StringUtils.getBoolean(
            AppConfigHolder.current,
            AppSettings2.settings,
            "isBusinessMode"
        )

        if (showLoyaltyCard && !isBusinessMode) {
            binding.cvLoyaltyCard.bind(viewModel.userRepository.loyaltyInfo())
            val price = viewModel.userRepository.user.mobileUserLoyaltyCard?.voucherRewardAmount
            val termsUrl = viewModel.userRepository.user.loyaltyCardTermsUrl
            binding.cvLoyaltyCard.voucherRewardAmount = price
            binding.cvLoyaltyCard.termsUrl = termsUrl
        }

        binding.cvLoyaltyCard.visibility =
            if (showLoyaltyCard)
                View.VISIBLE
            else
                View.GONE

        // These four views are hidden in business mode and shown otherwise.
        binding.miBagsSaved.visibility = if (isBusinessMode) View.GONE else View.VISIBLE
        binding.cvImpactView.visibility = if (isBusinessMode) View.GONE else View.VISIBLE
        (binding.miStoreLogin).visibility = if (isBusinessMode) View.GONE else View.VISIBLE
        (binding.helpDesk).visibility = if (isBusinessMode) View.GONE else View.VISIBLE

        // The referral card checks the stored setting itself rather than the argument.
        updateUserReferral()

        (binding.miSwitchMode).visibility = if (viewModel.userRepository.user.isBusiness && StringUtils.getBoolean(
                AppConfigHolder.current,
                AppSettings2.settings,
                "isBusinessMode"
            )
        )
            // The switch-mode item shows only for a business user when the stored "isBusinessMode"
            // check passes, and it leads to business login.
            View.VISIBLE
        else
            View.GONE


        (binding.miBlog).visibility = if (viewModel.userRepository.user.blogUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Called with the cached impact, with impactData values and on every resume, so it only writes
     * text and keeps no state.
     */
    fun setImpact2(impact: UserImpactResponse) {
        AnalyticsLogger.debug("setImpact()  impact = $impact")

        (binding.miBagsSaved).setValue(impact.magicBagCount.toString())
        (binding.miMoneySaved).setValue(PriceFormatter.formatPrice(impact.moneySaved, 1))


        (binding.miCo2eSaved).setValue(
            if (PriceFormatter.useImperialUnits()) {
                // kg to lb
                getString(R.string.co2e_saved_lb_value).format((impact.co2eSaved * 2.2046).toInt())
            } else {
                // The metric branch passes the raw Double to the format string, while the imperial
                // branch truncates, for example 10.0 kg times 2.2046 gives 22.046, shown as 22 lb.
                getString(R.string.co2e_saved_kg_value).format(impact.co2eSaved)
            })

    }

    fun updateUserReferral() {
        // Inside apply, this is the referral object, which setReferralData receives below.
        viewModel.userRepository.user.mobileUserReferral?.apply {

            if (viewModel.userRepository.user.mobileUserReferral != null && !StringUtils.getBoolean(
                    AppConfigHolder.current,
                    AppSettings2.settings,
                    "isBusinessMode"
                )
            ) {
                // Shown only when a referral exists and the stored business-mode check is false.
                binding.cvUserReferral.visibility = View.VISIBLE

                // Days and hours are both counted from the same share-by date and passed together
                // to the card.
                val expDays = DateUtils2.daysUntil(
                    DateUtils2.parseDate(viewModel.userRepository.user.mobileUserReferral?.userReferralShareByDateUtc),
                    true
                ).toInt()
                val expHours = DateUtils2.hoursUntil(
                    DateUtils2.parseDate(viewModel.userRepository.user.mobileUserReferral?.userReferralShareByDateUtc)
                ).toInt()

                binding.cvUserReferral.setReferralData(this, expDays, expHours)
            } else {
                binding.cvUserReferral.visibility = View.GONE
            }

        } ?: run {
            // Runs only when there is no referral, since apply returns its non-null receiver
            // otherwise.
            binding.cvUserReferral.visibility = View.GONE
        }
    }
}
