/*
 * Shows the details of one voucher, taking its inputs from the view model's SavedStateHandle: a
 * "voucher_id" and/or a ready "voucher" object, plus "show_button" and "show_toolbar" flags. When
 * only a voucher object is given, it is drawn at once and then refreshed by id. Otherwise it is
 * loaded by id. Results come back through the view model's LiveData fields into showVoucher, which
 * fills the views and fades them in one after another.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import base.BaseActivity as ViewTarget
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import app.databinding.VoucherDetailBinding as NotificationSettingsBinding
import app.animation.DateUtils2
import extensions.observeOneTime
import extensions.onClick
import pricing.PriceFormatter
import ui.loadImage
import ui.setStatusBar

class VoucherDetailActivity : ViewTarget(12) {

    private lateinit var binding: NotificationSettingsBinding

    private val viewModel: VoucherDetailViewModel by viewModels()
    /**
     * Enabled from the start, so the back gesture and the toolbar back button both close the
     * activity; it is removed again in onDestroy.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    private var details: VoucherDetails? = null
    private var filteredStores: Array<FilteredStore>? = null

    /**
     * Null input gives an empty string, while a parse result of 0 is treated as unparseable and
     * shown as "-".
     */
    private fun formatDate(dateStr: String?): String {
        if (dateStr == null) return ""
        val millis = DateUtils2.parseToMillis(dateStr)
        return if (millis != 0L) {
            // 21 = show date, year and time
            DateUtils.formatDateTime(this, millis, 21)
        } else {
            "-"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setStatusBar(this, R.color.neutral_10)
        onBackPressedDispatcher.addCallback(backCallback)

        // A missing flag counts as false, which hides the use-voucher button.
        val showButton = viewModel.savedStateHandle.get<Boolean>("show_button") ?: false
        // Fields start fully transparent so the fade-in in showVoucher has something to animate
        // from.
        binding.ivImage.alpha = 0f
        binding.tvVoucherTitle.alpha = 0f
        binding.tvStatusBanner.alpha = 0f
        binding.tvDescription.alpha = 0f
        binding.tvMealCount.alpha = 0f
        binding.tvMaxPrice.alpha = 0f
        binding.tvValidDate.alpha = 0f
        binding.useVoucherButton.visibility = if (showButton) View.VISIBLE else View.GONE
        binding.appBar.toolbarTitle.setText(R.string.voucher_details_toolbar_title)
        bindObservers()
        bindActions()

        // True only when no id was passed but a voucher object was; if neither is present, the
        // else branch throws on the non-null assertion.
        val skipIntermediate = viewModel.savedStateHandle.get<String>("voucher_id") == null &&
            viewModel.savedStateHandle.get<VoucherDetails>("voucher") != null
        if (skipIntermediate) {
            showVoucher(viewModel.savedStateHandle.get<VoucherDetails>("voucher")!!)
            val voucher = viewModel.savedStateHandle.get<VoucherDetails>("voucher")!!
            // Needs a non-null id on the passed voucher, and showVoucher will then run a second
            // time when the refreshed or fallback details are posted.
            viewModel.loadVoucherWithDetails(voucher.id!!, voucher)
        } else {
            val voucherId = viewModel.savedStateHandle.get<String>("voucher_id")!!
            viewModel.loadVoucherById(voucherId)
        }

        // With no toolbar the app bar is hidden and insets are applied to the content view itself.
        if (viewModel.savedStateHandle.get<Boolean>("show_toolbar") ?: false) {
            showToolbar()
        } else {
            binding.appBar.container.visibility = View.GONE
            val content = findViewById<View>(android.R.id.content)!!
            setupInsets(content, content)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        backCallback.remove()
    }

    /**
     * Can run more than once per screen; each call rewrites every field and restarts the fade
     * animations.
     */
    private fun showVoucher(details: VoucherDetails) {
        this.details = details
        details.logo?.let { loadImage(it, binding.ivImage) }
        binding.tvVoucherTitle.text = details.name ?: ""
        details.state?.let { state ->
            val tvStatusBanner = binding.tvStatusBanner
            // Only PENDING fills its string with the formatted validFrom date; other states use
            // their string unchanged.
            if (state == VoucherState.PENDING) {
                tvStatusBanner.text = tvStatusBanner.resources.getString(
                    state.stateString,
                    formatDate(details.validFrom)
                )
            } else {
                tvStatusBanner.setText(state.stateString)
            }
            tvStatusBanner.setBackgroundResource(state.bannerColor)
            tvStatusBanner.setTextColor(ContextCompat.getColor(this, state.textColor))
        }
        binding.tvDescription.text = details.shortDescription ?: ""
        // itemsLeft both picks the plural form and fills in the count.
        binding.tvMealCount.text = resources.getQuantityString(
            R.plurals.voucher_details_number_of_meals,
            details.itemsLeft,
            details.itemsLeft
        )
        // When maxItemPrice is null, tvMaxPrice keeps whatever text it already had.
        details.maxItemPrice?.let {
            binding.tvMaxPrice.text = PriceFormatter.format(it, 1)
        }
        binding.tvValidDate.text = formatDate(details.validTo)

        // Each view starts after (index + 3) * 50 ms: the image at 150 ms and tvValidDate, index
        // 6, at 450 ms, so with 200 ms fades the last one is fully visible at 650 ms.
        listOf<View>(
            binding.ivImage,
            binding.tvVoucherTitle,
            binding.tvStatusBanner,
            binding.tvDescription,
            binding.tvMealCount,
            binding.tvMaxPrice,
            binding.tvValidDate
        )
            .forEachIndexed { index, view ->
                view.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .setStartDelay(((index + 3) * 50).toLong())
                    .start()
            }
    }

    private fun bindActions() {
        // Goes through the dispatcher so backCallback handles it and finishes the activity.
        binding.appBar.backButton.onClick { onBackPressedDispatcher.onBackPressed() }
        binding.tvViewAdditionalDetails.onClick { }
        binding.tvTermsLink.onClick { }
        binding.useVoucherButton.onClick { }
    }

    private fun bindObservers() {
        // Details go to showVoucher, and confirmation and error messages are both shown as short
        // toasts.
        viewModel.showVoucherDetails.observeOneTime(this) { showVoucher(it) }
        viewModel.showConfirmation.observeOneTime(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        viewModel.showError.observeOneTime(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }
}
