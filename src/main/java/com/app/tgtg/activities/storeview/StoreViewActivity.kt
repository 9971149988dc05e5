/*
 * Builds the store page. An address view and a description view are added into the sections
 * layout, and the item list gets a two-column grid. All three are filled each time the view
 * model's storeInfo delivers a StoreInformation, and loadStore is called after the observer is
 * registered.
 */
package com.app.tgtg.activities.storeview

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.view.StoreAddressView
import app.store.view.StoreDescriptionView
import app.store.view.StoreItemsAdapter
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import discover.DiscoverEntry

/**
 * The store page (extras store_id, or store): the store's name, its address row, its description (text, badges, map)
 * and its items; an item opens the item page.
 */
class StoreViewActivity : BaseActivity(8) {
    val viewModel: StoreViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store_view)
        val sections = findViewById<LinearLayout>(R.id.storeSections)
        val addressView = StoreAddressView(this)
        sections.addView(addressView)
        // The description view is given the activity's saved instance state.
        val descriptionView = StoreDescriptionView(this, savedInstanceState)
        sections.addView(descriptionView)
        val items = findViewById<RecyclerView>(R.id.storeItems)
        items.layoutManager = GridLayoutManager(this, 2)
        findViewById<TextView>(R.id.storeBack).setOnClickListener { finish() }

        // Values that are not a StoreInformation are ignored and leave the page as it was.
        viewModel.storeInfo.observe(this) { info ->
            val store = info as? StoreInformation ?: return@observe
            findViewById<TextView>(R.id.storeTitle).text = store.storeNameAndBranch
            addressView.bind(store)
            descriptionView.bind(store)
            // A new adapter is set for each delivered store. Missing items give an empty grid, and
            // each item is wrapped as a DiscoverEntry alongside the store's id and name.
            items.adapter = StoreItemsAdapter(store.items.orEmpty().map { DiscoverEntry(it) }, store.store_id, store.storeName)
        }
        // Called last, after the observer is in place, so the delivered store reaches the views.
        viewModel.loadStore()
    }
}
