/*
 * Builds the payment screen from PaymentDetailBinding. Two PaymentCardsAdapter instances and a
 * VouchersAdapter fill three RecyclerViews, and both card lists share confirmDelete. The view
 * model's five streams are observed once in onCreate. Data is fetched in onResume, payment methods
 * first and vouchers after them. A card is deleted only through the confirmation popup, which
 * hands the card, its row and its isPrimary flag to the view model.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.overview.ConfirmPopupBuilder
import app.databinding.PaymentDetailBinding
import app.payment.detail.PaymentCardsAdapter
import app.payment.detail.PaymentDetailObserver
import app.payment.detail.PaymentMethodItem
import app.payment.detail.VouchersAdapter
import app.payment.detail.deleteCard
import app.payment.detail.loadPaymentMethods
import app.payment.detail.loadVouchers
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import kotlinx.coroutines.launch

/**
 * The payment methods screen: the saved and the expired cards (each with a delete that asks first),
 * the accepted payment types and the active vouchers, with the way to add one. The view model's streams go to
 * [PaymentDetailObserver] (1 saved card deleted, 2 expired card deleted, 3 errors, 4 payment methods,
 * 5 vouchers).
 */
class PaymentDetailActivity : BaseActivity() {
    /**
     * Set first in onCreate; updateEmptyState or confirmDelete running before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PaymentDetailBinding
    val viewModel: PaymentDetailViewModel by viewModels()
    var savedCardsAdapter: PaymentCardsAdapter? = null
    var expiredCardsAdapter: PaymentCardsAdapter? = null
    val vouchersAdapter = VouchersAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both card lists route deletes to the same confirmDelete, and the adapter supplies the
        // item, the position and isPrimary.
        savedCardsAdapter = PaymentCardsAdapter(true, ::confirmDelete)
        expiredCardsAdapter = PaymentCardsAdapter(false, ::confirmDelete)
        binding.rvSavedCards.layoutManager = LinearLayoutManager(this)
        binding.rvSavedCards.adapter = savedCardsAdapter
        binding.rvExpiredCards.layoutManager = LinearLayoutManager(this)
        binding.rvExpiredCards.adapter = expiredCardsAdapter
        binding.rvActiveVouchers.layoutManager = LinearLayoutManager(this)
        binding.rvActiveVouchers.adapter = vouchersAdapter

        // Each stream is observed with this activity as the lifecycle owner, so delivery stops
        // when the activity is destroyed.
        viewModel.primaryCardDeletedEvent.value.observe(this, PaymentDetailObserver(this, 1))
        viewModel.cardDeletedEvent.value.observe(this, PaymentDetailObserver(this, 2))
        viewModel.errorEvent.value.observe(this, PaymentDetailObserver(this, 3))
        viewModel.paymentMethodsData.observe(this, PaymentDetailObserver(this, 4))
        viewModel.vouchersData.observe(this, PaymentDetailObserver(this, 5))
        binding.tvAddVoucher.setOnClickListener { startActivity(Intent(this, AddVoucherActivity::class.java)) }
    }

    /** Loads on each return too, so a voucher added meanwhile is listed. */
    override fun onResume() {
        super.onResume()
        // The two loads run one after the other in a single coroutine, which is cancelled with the
        // activity. Each resume starts a new pair of loads even if an earlier one is still
        // running.
        lifecycleScope.launch {
            // The request is sent with an empty list.
            viewModel.loadPaymentMethods(PaymentMethodsRequest(arrayListOf()))
            viewModel.loadVouchers()
        }
    }

    fun updateEmptyState(empty: Boolean) {
        // GONE removes the empty text from the layout entirely, rather than only hiding it.
        binding.tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
    }

    private fun confirmDelete(item: PaymentMethodItem, position: Int, isPrimary: Boolean) {
        with(ConfirmPopupBuilder(this)) {
            setTitleRes(R.string.payment_detail_delete_card_title)
            setMessageRes(R.string.payment_detail_delete_card_description)
            setPositiveTextRes(R.string.payment_detail_delete_card_positive_btn)
            setNegativeTextRes(R.string.payment_detail_delete_card_negative_btn)
            // Only the positive button starts the deletion. It runs on lifecycleScope, so leaving
            // the screen cancels a pending call, and isPrimary and position pass through
            // unchanged.
            onPositiveClick = {
                lifecycleScope.launch {
                    viewModel.deleteCard(DeleteCardRequest(item.paymentMethods.identifier), isPrimary, position)
                }
            }
            show()
        }
    }
}
