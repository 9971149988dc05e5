/*
 * Shows the screen that follows a completed purchase, choosing one of two layouts by
 * postPurchaseViewModel.isManufacture() and binding their views by hand. onCreateView inflates and
 * binds the chosen layout, then onViewCreated runs one of three flows. The manufacturer flow shows
 * a cropped image, a confetti animation, a browse button and a delayed latest-orders update. The
 * charity flow hides the share UI and keeps one button to the account screen. The sharing flow
 * adds buttons for installed apps, wires rate-us and dashboard buttons, updates the impact count
 * and may request charity meals; a share click locks its button until onCancel unlocks them all.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import bd.ShareHelper
import bd.ShareTarget
import app.animation.ExperimentKeys
import app.util.AppUtils
import app.settings.AppSettings
import j5.AnimatedViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.facebook.internal.CallbackManagerImpl
import androidx.viewbinding.ViewBindings
import r5.ManufacturerSuccessBinding
import com.airbnb.lottie.LottieCompositionFactory
import base.BaseFragment as ViewBindingFragment
import we.setDebouncingOnClickListener
import analytics.AnalyticsEvent
import app.checkout.overview.LoadingDialogHandle as LoadingPopup

/**
 * Implements DialogInterface.OnCancelListener so that a cancelled dialog can re-enable the share
 * buttons through onCancel.
 */
class PurchaseSuccessFragment :
    ViewBindingFragment(12),
    DialogInterface.OnCancelListener {

    /**
     * Set only for the standard layout used by the charity and sharing flows, and null for the
     * manufacturer layout; cleared in onDestroyView, so code that may run later must use safe
     * calls.
     */
    private var binding: AnimatedViewHolder? = null
    /**
     * Set only for the manufacturer layout; the !! reads in onViewCreated rely on onCreateView and
     * onViewCreated taking the same isManufacture() branch.
     */
    private var manufacturerBinding: ManufacturerSuccessBinding? = null
    private val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike postPurchaseViewModel, which is shared at activity scope.
     */
    private val postPurchaseSuccessViewModel: PurchaseSuccessViewModel by viewModels()
    /**
     * Assigned only in the sharing flow of onViewCreated; onActivityResult reads it, and a
     * lateinit read before assignment throws.
     */
    private lateinit var callbackManager: CallbackManagerImpl
    private var shareImageLoader: BottomSheetDialog? = null
    /**
     * Every share button added in the sharing flow, kept so onCancel can make them clickable
     * again.
     */
    private val shareButtons = ArrayList<Button>()
    /**
     * Created lazily with a 1000 ms delay argument; shown by the delayed check at the end of
     * onViewCreated and hidden in onResume.
     */
    private val delayLoadingPopup: LoadingPopup by lazy {
        LoadingPopup(delayInMillis = 1000)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sets the status bar colour before either layout is inflated.
        AppUtils.setStatusBarColor(
            requireActivity().window,
            requireActivity(),
            R.color.beige_10
        )
        // Each required child view is looked up in turn; the first missing one is reported by its id
        if (postPurchaseViewModel.isManufacture()) {
            // Inflated with a null parent and not attached, so container layout params are not
            // applied here; the fragment attaches the returned root itself.
            val view = layoutInflater.inflate(R.layout.purchase_success_manufacturer_view, null, false)
            // missingId always holds the id being looked up, so when a lookup returns null and
            // return@bind leaves the run block, the throw below names that id; e.g. if fullImage
            // is absent, the message reports fullImage.
            var missingId = R.id.animationView
            run bind@{
                val animationView =
                    ViewBindings.findChildViewById(view, missingId) as LottieAnimationView? ?: return@bind
                missingId = R.id.bottomAnimation
                val bottomAnimation = ViewBindings.findChildViewById(view, missingId) as Guideline? ?: return@bind
                missingId = R.id.bottomhalf
                val bottomhalf = ViewBindings.findChildViewById(view, missingId) ?: return@bind
                missingId = R.id.btnBrowseParcels
                val btnBrowseParcels =
                    ViewBindings.findChildViewById(view, missingId) as AppCompatButton? ?: return@bind
                missingId = R.id.fullImage
                val fullImage = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@bind
                missingId = R.id.image
                val image = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
                // The inflated root itself must be a ConstraintLayout; this cast is not covered by
                // the lookup chain and throws ClassCastException otherwise.
                val root = view as ConstraintLayout
                missingId = R.id.splitImage
                val splitImage = ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
                missingId = R.id.textLayout
                val textLayout = ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
                missingId = R.id.topAnimation
                val topAnimation = ViewBindings.findChildViewById(view, missingId) as Guideline? ?: return@bind
                missingId = R.id.tophalfImage
                val tophalfImage = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@bind
                missingId = R.id.tvSubTitle
                val tvSubTitle = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
                missingId = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
                // Stored before returning so onViewCreated can read it with !!.
                manufacturerBinding = ManufacturerSuccessBinding(
                    root,
                    animationView,
                    bottomAnimation,
                    bottomhalf,
                    btnBrowseParcels,
                    fullImage,
                    image,
                    root,
                    splitImage,
                    textLayout,
                    topAnimation,
                    tophalfImage,
                    tvSubTitle,
                    tvTitle
                )
                // Returns from onCreateView itself, skipping the throw; only a failed lookup
                // reaches the line after the run block.
                return root
            }
            // Reached only through return@bind; getResourceName turns the numeric id into its
            // resource name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            // Standard layout, used by both the charity flow and the sharing flow.
            val view = layoutInflater.inflate(R.layout.purchase_success_view, null, false)
            var missingId = R.id.animationView
            run bind@{
                val animationView =
                    ViewBindings.findChildViewById(view, missingId) as LottieAnimationView? ?: return@bind
                missingId = R.id.btnNegative
                val btnNegative = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@bind
                missingId = R.id.btnPositive
                val btnPositive = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@bind
                missingId = R.id.description
                val description = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
                missingId = R.id.image
                val image = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@bind
                val root = view as ConstraintLayout
                missingId = R.id.sharingLayout
                val sharingLayout = ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
                missingId = R.id.title
                val title = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
                missingId = R.id.tvHashTag
                val tvHashTag = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
                binding = AnimatedViewHolder(
                    root,
                    animationView,
                    btnNegative,
                    btnPositive,
                    description,
                    image,
                    root,
                    sharingLayout,
                    title,
                    tvHashTag,
                    4
                )
                return root
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must agree with the branch taken in onCreateView, since only that branch's binding was
        // set.
        if (postPurchaseViewModel.isManufacture()) {
            val mBitmap = BitmapFactory.decodeResource(resources, R.drawable.parcel)
            // Keeps the top strip of the parcel drawable: full width and AppUtils.dp(210) tall
            // from the top edge; createBitmap throws if the decoded bitmap is shorter than that.
            val croppedImage = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.width, AppUtils.dp(210))
            (manufacturerBinding!!.tophalfImage as ImageView).setImageBitmap(croppedImage)
            // Once the composition from the asset has loaded, the listener starts the animation
            // view; the safe calls skip it if the view was destroyed first.
            LottieCompositionFactory.fromAsset(requireContext(), "mnu_purchase_confetti_box.json")
                .addListener {
                    (manufacturerBinding?.animationView as LottieAnimationView?)?.playAnimation()
                }
            (manufacturerBinding!!.btnBrowseParcels as AppCompatButton).setDebouncingOnClickListener {
                (requireActivity() as PostPurchaseActivity).goToDashboard()
            }
            // Adds to the latest orders 500 ms later on the main thread.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                postPurchaseViewModel.addToLatestOrders()
            }, 500)
            // Ends the manufacturer flow here, so the loading popup check at the end of this
            // method is never scheduled for it.
            return
        }
        // A missing IS_CHARITY entry counts as not charity, because only true selects this branch.
        if (postPurchaseViewModel.savedStateHandle.get<Boolean>("IS_CHARITY") == true) {
            // INVISIBLE rather than GONE keeps the hidden views' space, so the remaining views
            // keep their positions.
            binding!!.apply {
                (tvHashTag as TextView).visibility = View.INVISIBLE
                (sharingLayout as LinearLayout).visibility = View.INVISIBLE
                (btnNegative as Button).visibility = View.INVISIBLE
                val positiveButton = btnPositive as Button
                positiveButton.visibility = View.VISIBLE
                positiveButton.text = getString(R.string.charity_post_purchase_positive_btn)
                positiveButton.setDebouncingOnClickListener {
                    goToMyMagicAccount()
                }
                (title as TextView).text = getString(R.string.charity_post_purchase_title)
                (description as TextView).text = getString(R.string.charity_post_purchase_description)
            }
        } else {
            // Created and handed to PurchaseSuccessViewModel before any share button exists;
            // onActivityResult forwards results to it.
            callbackManager = CallbackManagerImpl()
            postPurchaseSuccessViewModel.callbackManager = callbackManager
            // ShareHelper is built from the activity; its context supplies the package manager for
            // the installed-app checks below.
            val shareHelper = ShareHelper(requireActivity())
            val context: Context = shareHelper.context
            postPurchaseSuccessViewModel.shareHelper = shareHelper

            val shareOptions = ArrayList<Button>()

            // Facebook
            var isAppInstalled = false
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // so reaching the next line means it is; the empty catch leaves the flag false.
            try {
                context.packageManager.getApplicationInfo("com.facebook.katana", 0)
                isAppInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
            }
            // Each installed app adds one button, in the fixed order of these checks; a missing
            // app adds none.
            if (isAppInstalled) {
                shareHelper.createShareButton(
                    ShareTarget.FACEBOOK,
                    R.drawable.share_button_facebook_purchase
                ).run {
                    shareOptions.add(this)
                }
            }

            // Reset before each check because the flag is reused; without it an earlier installed
            // app would make the next button appear as well.
            isAppInstalled = false

            // Instagram
            try {
                context.packageManager.getApplicationInfo("com.instagram.android", 0)
                isAppInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
            }
            if (isAppInstalled) {
                shareHelper.createShareButton(
                    ShareTarget.INSTAGRAM,
                    R.drawable.share_button_instagram_purchase
                ).run {
                    shareOptions.add(this)
                }
            }

            isAppInstalled = false

            // Snapchat
            try {
                context.packageManager.getApplicationInfo("com.snapchat.android", 0)
                isAppInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
            }
            if (isAppInstalled) {
                shareHelper.createShareButton(
                    ShareTarget.SNAPCHAT,
                    R.drawable.share_button_snapchat_purchase
                ).run {
                    shareOptions.add(this)
                }
            }

            isAppInstalled = false

            // Twitter
            try {
                context.packageManager.getApplicationInfo("com.twitter.android", 0)
                isAppInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
            }
            // Added only while there are at most two buttons so far; e.g. with the three previous
            // apps installed the size is 3 and this one is skipped, so together with the generic
            // button there are never more than four.
            if (isAppInstalled && shareOptions.size <= 2) {
                shareHelper.createShareButton(
                    ShareTarget.TWITTER,
                    R.drawable.share_button_twitter_purchase
                ).run {
                    shareOptions.add(this)
                }
            }

            // The generic share button is added unconditionally, so the layout always has at least
            // one share option.
            shareHelper.createShareButton(
                ShareTarget.GENERIC,
                R.drawable.share_button_generic_purchase
            ).run {
                shareOptions.add(this)
            }

            shareOptions.forEach { shareOptionButton ->
                (binding!!.sharingLayout as LinearLayout).addView(shareOptionButton)
                shareButtons.add(shareOptionButton)
                shareOptionButton.setOnClickListener {
                    // Locking the button stops repeated taps from starting a second share until
                    // onCancel unlocks it; the target comes from the button's tag, and a tag that
                    // is not a ShareTarget leaves the button locked without sharing.
                    it.isClickable = false
                    (it.tag as? ShareTarget)?.let { shareTarget ->
                        postPurchaseViewModel.shareToNativeShare(
                            shareTarget,
                            this,
                            postPurchaseSuccessViewModel.getSharingUrl()
                        )
                    }
                }
            }

            // Observed with viewLifecycleOwner so updates stop with the view; the safe call covers
            // a null binding.
            postPurchaseSuccessViewModel.negativeLiveData.observe(viewLifecycleOwner) {
                binding?.apply { (btnNegative as Button).setModel(it as ButtonModel) }
            }
            postPurchaseSuccessViewModel.positiveLiveData.observe(viewLifecycleOwner) {
                binding?.apply { (btnPositive as Button).setModel(it as ButtonModel) }
            }
            postPurchaseSuccessViewModel.titleLiveData.observe(viewLifecycleOwner) {
                binding?.apply { (title as TextView).setModel(it as TextModel, viewLifecycleOwner) }
            }
            // Rate-us on the negative button and dashboard on the positive one; both use the
            // debouncing listener.
            binding!!.apply {
                (btnNegative as Button).setDebouncingOnClickListener {
                    showRateUsDialog()
                }
                (btnPositive as Button).setDebouncingOnClickListener {
                    goToDashboardScreen()
                }
            }

            // Adds the purchased quantity to the stored impact count and saves it; e.g. a stored
            // magicBagCount of 5 with QUANTITY 2 saves 7, and a missing QUANTITY adds 0.
            val userImpactModel: UserImpactResponse = AppSettings.userImpact
            userImpactModel.magicBagCount += postPurchaseViewModel.savedStateHandle.get<Int>(
                "QUANTITY"
            ) ?: 0
            AppSettings.saveUserImpact(userImpactModel)
            val activity = requireActivity() as PostPurchaseActivity
            // The experiment path runs only when the user has a non-empty email and the activity
            // needs neither a phone request nor a notification request.
            if (!AppUtils.isNullOrEmpty(activity.viewModel.userData.email)
                && !activity.shouldRequestPhone()
                && !activity.shouldRequestNotifications()
            ) {
                postPurchaseViewModel.trackMarketingEvents(AnalyticsEvent.TEMP_SCREEN_CELEBRATION_WITH_RECOMMENDATION)
                // A null variant counts as false; otherwise AppUtils.isEqual compares it with
                // celeb_screen_with_cta.
                val variant =
                    postPurchaseViewModel.experimentManager.getVariant(ExperimentKeys.APP_TRK_MNU_ABC_23810)
                val charityButtonVariant =
                    if (variant != null) {
                        AppUtils.isEqual(
                            variant,
                            "celeb_screen_with_cta"
                        )
                    } else {
                        false
                    }
                if (charityButtonVariant) {
                    // Requests the charity meals count 400 ms later on the main thread.
                    val currentHandler = Handler(Looper.getMainLooper())
                    currentHandler.postDelayed({
                        postPurchaseViewModel.getCharityMealsCount()
                    }, 400)
                }
            }
        }
        // Reached by the charity and sharing flows only. After 500 ms the popup is shown if the
        // fragment is still not resumed and the child fragment manager has not saved state, since
        // a fragment transaction after state is saved is rejected.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (!isResumed && !childFragmentManager.isStateSaved) delayLoadingPopup.show(childFragmentManager, PostPurchaseActivity::class.java.simpleName)
        }, 500)
    }

    /**
     * Drops both bindings at the end of the view lifecycle, so later code must not read them with
     * !!.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        manufacturerBinding = null
    }

    /**
     * The ViewModel can outlive this fragment instance across a configuration change; clearing
     * these stops it from keeping the share helper built from the old activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        postPurchaseSuccessViewModel.callbackManager = null
        postPurchaseSuccessViewModel.shareHelper = null
    }

    /**
     * Hides the popup once resumed; the delayed check in onViewCreated also skips showing it while
     * the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        delayLoadingPopup.hide()
    }

    /**
     * Forwards every result to callbackManager, which must already have been assigned by the
     * sharing flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Makes every share button clickable again, undoing the lock set in its click listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        shareButtons.forEach {
            it.isClickable = true
        }
    }

    private fun showRateUsDialog() {
        postPurchaseViewModel.showRateUsDialog(true, this)
    }

    private fun goToDashboardScreen() {
        (requireActivity() as PostPurchaseActivity).finishAndRedirectMain()
    }

    private fun goToMyMagicAccount() {
        (requireActivity() as PostPurchaseActivity).goToHomeWithManufacturer()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
