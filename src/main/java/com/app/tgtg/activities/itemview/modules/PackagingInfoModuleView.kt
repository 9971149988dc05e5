/*
 * Inflates the packaging info layout into this module and binds it. The title row binding is
 * exposed for callers to fill in, because nothing here sets its content.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import moduleviews.BaseModuleView
import com.app.tgtg.R
import app.databinding.TitleRowBinding

class PackagingInfoModuleView(context: Context, attrs: AttributeSet?): BaseModuleView(context, attrs) {

    var binding: TitleRowBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_package_info, this, false)
        addView(view)
        binding = TitleRowBinding.bind(view)
    }

}
