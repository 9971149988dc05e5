package com.app.tgtg.activities.orderview

import analytics.EventTrackingManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.order.OrderHostView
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
 * The order page (extra ORDERID): status, overview, reminder card, contact row and "what's next", bound to the
 * view model's order; every answer of the view model's actions that is an order is shown again.
 */
class OrderActivity : BaseActivity() {
    private val orderViewModel: OrderViewModel by viewModels()
    private lateinit var statusView: OrderStatusView
    private lateinit var overviewModule: OrderOverviewModule
    private lateinit var reminderCard: OrderReminderCard
    private lateinit var whatsNextView: OrderWhatsNextView
    private lateinit var contactRow: OrderHostView
    private val sections by lazy { SectionsAdapter(mutableListOf(statusView, reminderCard, overviewModule, contactRow)) }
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
        contactRow = OrderHostView(this)
        val tracking = MainApplication.component(this).eventTrackingManager.get() as EventTrackingManager
        listOf<OrderSectionView>(statusView, reminderCard, overviewModule, contactRow, whatsNextView).forEach {
            it.eventTrackingManager = tracking
        }
        val list = findViewById<RecyclerView>(R.id.sectionContainer)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = sections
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
        contactRow.bindOrder(order)
        // The pager inflates (and sets its row's layout) on each bind, so it is bound once, before
        // it joins the list.
        if (whatsNextView.order == null) {
            whatsNextView.bindOrder(order)
            sections.add(whatsNextView)
        }
        whatsNextView.visibility = if (active) View.VISIBLE else View.GONE
    }
}

/** The page's sections as the rows of its list, one row each, in a fixed order. */
private class SectionsAdapter(private val sections: MutableList<View>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun add(section: View) {
        sections.add(section)
        notifyItemInserted(sections.size - 1)
    }

    override fun getItemCount(): Int = sections.size

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(sections[viewType]) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
