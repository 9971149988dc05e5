package com.app.tgtg.activities.orderview

import analytics.EventTrackingManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import app.order.OrderLongClickListener
import app.order.OrderOverviewModule
import app.order.OrderReminderCard
import app.order.OrderSectionView
import app.order.OrderStatusView
import app.order.OrderWhatsNextView
import base.BaseActivity
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import events.ErrorEvent
import helpdesk.HelpDeskConstant

/**
 * The order page (extra ORDERID): status, overview, reminder card and "what's next", bound to the
 * view model's order; every answer of the view model's actions that is an order is shown again.
 */
class OrderActivity : BaseActivity() {
    private val orderViewModel: OrderViewModel by viewModels()
    private lateinit var statusView: OrderStatusView
    private lateinit var overviewModule: OrderOverviewModule
    private lateinit var reminderCard: OrderReminderCard
    private lateinit var whatsNextView: OrderWhatsNextView
    private val helpDesk by lazy {
        val appComponent = MainApplication.component(this)
        HelpDeskConstant(appComponent.userRepository.get(), app.animation.ExperimentManager(applicationContext))
    }

    fun getViewModel(): OrderViewModel = orderViewModel

    fun getHelpDeskConstant(): HelpDeskConstant = helpDesk

    /** The order ID of the overview's copy button. */
    fun handleOrderAction(orderId: String) {
        OrderLongClickListener.copyOrderId(this, orderId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        statusView = OrderStatusView(this)
        overviewModule = OrderOverviewModule(this)
        reminderCard = OrderReminderCard(this)
        whatsNextView = OrderWhatsNextView(this)
        val tracking = MainApplication.component(this).eventTrackingManager.get() as EventTrackingManager
        val container = findViewById<LinearLayout>(R.id.sectionContainer)
        listOf<OrderSectionView>(statusView, reminderCard, overviewModule, whatsNextView).forEach {
            it.eventTrackingManager = tracking
            container.addView(it)
        }
        orderViewModel.getOrderFlow().observe(this) { bindOrder(it) }
        orderViewModel.getUiState().observe(this) {
            when (it) {
                is Order -> orderViewModel.getOrderFlow().value = it
                is ErrorEvent -> Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
            }
        }
        orderViewModel.getOrderId()?.let { orderViewModel.loadOrder(it) }
    }

    private fun bindOrder(order: Order?) {
        if (order == null) return
        val active = order.state == OrderState.ACTIVE
        statusView.bindOrder(order)
        overviewModule.bindOrder(order)
        // Only an active order can be cancelled, so only its overview shows the cancel section.
        overviewModule.setCancelHelpVisible(active)
        reminderCard.bindOrder(order)
        reminderCard.visibility = if (active) View.VISIBLE else View.GONE
        // The pager inflates on each bind, so it is bound once.
        if (whatsNextView.order == null) whatsNextView.bindOrder(order)
        whatsNextView.visibility = if (active) View.VISIBLE else View.GONE
    }
}
