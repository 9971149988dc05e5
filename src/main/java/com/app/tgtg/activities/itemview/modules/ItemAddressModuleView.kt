/*
 * Inflates the address layout as this module's child and exposes it through binding, a
 * TextLayoutBinding that callers use to set the address text.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import moduleviews.BaseModuleView
import com.app.tgtg.R
import app.databinding.TextLayoutBinding

/**
 * ItemAddressModuleView for displaying item address.
 */
class ItemAddressModuleView(
    context: Context,
    attrs: AttributeSet?
) : BaseModuleView(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var binding: TextLayoutBinding

    /**
     * Inflated without attaching and then added, so the binding wraps the child view.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_address, this, false)
        addView(view)
        binding = TextLayoutBinding.bind(view)
    }
}
