/*
 * Shows the order history as one row per month. onCreate collects the views into OrderListViews
 * and installs MonthlyOrdersAdapter. It then routes the view model's orderItems, loadingState and
 * errorEvent through OrderListObserver with kinds 0, 1 and 2, and starts the load. The companion's
 * hideLoading and showError are static entry points that act on a given activity's popup and
 * views. A result with code 128 from orderLauncher pushes a new rating into the adapter, which
 * rebuilds the affected month's entry.
 */
package com.app.tgtg.activities.tabmepage.impact.orderList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.overview.LoadingPopup
import app.databinding.BottomNavBinding
import app.databinding.MonthlyOrdersBinding
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.MonthlyOrders
import ec.ErrorEvent
import gd.ItemListEntry
import order.list.ItemViewModel
import order.list.MonthlyOrdersViewHolder
import order.list.OrderListObserver
import vc.ButtonAction

/** The order history: the user's orders by month, the bags saved in all, or the empty state. */
class OrderListActivity : BaseActivity(), ItemViewModel {
    private val orderListViewModel: OrderListViewModel by viewModels()
    /**
     * binding, adapter and loadingPopup are lateinit and are set in onCreate. The companion
     * functions and the launcher callback throw UninitializedPropertyAccessException if they run
     * before that.
     */
    lateinit var binding: OrderListViews
    lateinit var adapter: MonthlyOrdersAdapter
    lateinit var loadingPopup: LoadingPopup

    /** Opens a screen about one order; a rating that comes back (128) shows in its row (CallbackAdapter kind 3). */
    val orderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // The result needs all three conditions to change anything: any other code, no data or no
        // orderId leaves the list untouched. A missing ORDER_RATING becomes 0.
        if (result.resultCode == 128 && data != null && data.hasExtra("orderId")) {
            data.getStringExtra("orderId")?.let { adapter.updateOrder(it, data.getIntExtra("ORDER_RATING", 0)) }
        }
    }

    fun viewModel(): OrderListViewModel = orderListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_list)
        // The arguments follow the order of the OrderListViews constructor: root, list, error
        // view, bottom navigation.
        binding = OrderListViews(
            findViewById(R.id.orderListRoot),
            findViewById(R.id.recyclerView),
            findViewById(R.id.errorView),
            BottomNavBinding.bind(findViewById(R.id.bottomNav)),
        )
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        // The adapter has to exist before the observers and loadOrders below, since delivered rows
        // and later ratings go to it.
        adapter = MonthlyOrdersAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        loadingPopup = LoadingPopup(this)
        val viewModel = viewModel()
        // A new OrderListObserver is built for each emission, and its second argument selects the
        // handling: 0 for rows, 1 for loading and 2 for errors.
        viewModel.orderItems.observe(this) { OrderListObserver(this, 0).invoke(it) }
        viewModel.loadingState.observe(this) { OrderListObserver(this, 1).invoke(it) }
        // errorEvent holds Any, so the value is cast to ErrorEvent before its action is taken. A
        // value of another type would throw ClassCastException.
        viewModel.errorEvent.observe(this) { OrderListObserver(this, 2).invoke((it as ErrorEvent).action) }
        // Called after the observers are registered, though LiveData would still deliver a value
        // set earlier once this activity is started.
        viewModel.loadOrders()
    }

    companion object {
        @JvmStatic
        fun hideLoading(activity: OrderListActivity) {
            activity.loadingPopup.hide()
        }

        /** The error view in place of the list. */
        @JvmStatic
        fun showError(activity: OrderListActivity, action: ButtonAction) {
            activity.binding.errorView.show(action)
            // The list is hidden while the error view shows. Nothing in this class makes it
            // visible again.
            activity.binding.recyclerView.visibility = View.GONE
        }
    }
}

/** The views of the order history page (layout activity_order_list). */
class OrderListViews(
    val root: View,
    val recyclerView: RecyclerView,
    val errorView: GenericErrorView,
    val bottomNav: BottomNavBinding,
)

/** One row per month of the history. */
class MonthlyOrdersAdapter(private val activity: OrderListActivity) : RecyclerView.Adapter<MonthlyOrdersViewHolder>() {
    private var items: List<ItemListEntry> = emptyList()

    fun setItems(items: List<ItemListEntry>) {
        this.items = items
        // Rebinds every row, since no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /** The order's row shows [rating] as its stars. */
    fun updateOrder(orderId: String, rating: Int) {
        // Builds a new list and leaves the old entries as they were. Entries whose value is not
        // MonthlyOrders pass through unchanged. In each month, only the order with the matching id
        // changes: updateOrder("A", 4) turns order "A" into isRated = true with overallRating 4.
        items = items.map { entry ->
            val month = entry.value as? MonthlyOrders ?: return@map entry
            ItemListEntry(month.copy(orderList = month.orderList.map {
                if (it.orderId == orderId) it.copy(isRated = true, overallRating = rating) else it
            }))
        }
        notifyDataSetChanged()
    }

    /**
     * Every row holder receives the activity, which is the ItemViewModel behind its rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthlyOrdersViewHolder =
        MonthlyOrdersViewHolder(MonthlyOrdersBinding.inflate(LayoutInflater.from(parent.context), parent, false), activity)

    override fun onBindViewHolder(holder: MonthlyOrdersViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
