/*
 * Sends a typed voucher code to the server through AddVoucherViewModel and reacts to the answer. A
 * tap on the add button hides the old error and calls addVoucher with the trimmed text. The view
 * model later posts either a response or a throwable to its LiveData, which onCreate observes. A
 * response with state OK and voucher details opens VoucherDetailActivity and finishes this screen.
 * Other states, and failed requests, put a string resource into the error line through showError.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import app.databinding.AddVoucherBinding
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherType

/**
 * The add-voucher screen: the code typed in goes to the server; an added voucher opens in its detail
 * screen, any other answer shows its message. [onAddVoucherResult] is the add-voucher result branch
 * of app.callbacks.MultiActionHandler (variant 24), which stays out of the build.
 */
class AddVoucherActivity : BaseActivity() {
    lateinit var binding: AddVoucherBinding
    val viewModel: AddVoucherViewModel by viewModels()

    fun getVoucherViewModel(): AddVoucherViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddVoucherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.addButton.setOnClickListener {
            // Hides the message of the previous attempt so it does not stay on screen while the
            // new request runs.
            binding.tvError.visibility = View.GONE
            // Trims spaces around the code, so " AB12 " is sent as "AB12".
            viewModel.addVoucher(binding.codeInput.text.toString().trim())
        }
        // The view model outlives a rotation, so a recreated activity gets the last result again
        // and shows its message once more.
        viewModel.addVoucherResult.observe(this) { onAddVoucherResult(it) }
        // Any failure, whatever the throwable, shows the same busy-servers text.
        viewModel.addVoucherError.observe(this) { showError(R.string.generic_error_servers_are_busy) }
    }

    /**
     * The error line stays visible until the next tap on the add button hides it.
     */
    fun showError(messageRes: Int) {
        binding.tvError.setText(messageRes)
        binding.tvError.visibility = View.VISIBLE
    }

    private fun onAddVoucherResult(response: AddVoucherResponse) {
        when (response.state) {
            // An OK answer without details cannot open the detail screen, so it is shown as a
            // server error.
            AddVoucherState.OK -> if (response.voucherDetails != null) {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(binding.codeInput.windowToken, 0)
                // The referral voucher's own screen (VoucherClaimedActivity) is not in the app yet,
                // so both kinds open the voucher detail.
                val intent = Intent(this, VoucherDetailActivity::class.java)
                intent.putExtra("voucher", response.voucherDetails)
                intent.putExtra("show_toolbar", false)
                intent.putExtra("show_button", true)
                // Passes on the onboarding flag read from this screen's saved state.
                intent.putExtra("IS_ONBOARDING", viewModel.isOnboarding())
                startActivity(intent)
                // Finishing keeps the add form off the back stack, so back from the detail screen
                // does not return here.
                finish()
            } else {
                showError(R.string.generic_error_servers_are_busy)
            }
            AddVoucherState.EXPIRED -> showError(R.string.voucher_add_error_expired_voucher)
            AddVoucherState.NOT_VALID -> showError(R.string.voucher_add_error_invalid_voucher)
            // These three campaign states share one message.
            AddVoucherState.NO_ITEMS_LEFT_IN_CAMPAIGN,
            AddVoucherState.CAMPAIGN_NOT_ACTIVE,
            AddVoucherState.NO_SEATS_LEFT -> showError(R.string.voucher_add_error_no_seats_voucher)
            // A referral voucher gets its own wording; any other type uses the general text.
            AddVoucherState.USER_NOT_ELIGIBLE -> showError(
                if (response.type == VoucherType.USER_REFERRAL) R.string.voucher_add_error_user_referral_not_eligible
                else R.string.voucher_add_error_user_not_eligible
            )
            AddVoucherState.ALREADY_USED -> showError(
                if (response.type == VoucherType.USER_REFERRAL) R.string.voucher_add_error_user_referral_already_redeemed
                else R.string.voucher_add_error_already_used
            )
            AddVoucherState.USER_REFERRAL_ON_SAME_DEVICE -> showError(R.string.voucher_add_error_user_referral_same_device)
        }
    }
}
