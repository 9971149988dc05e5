package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.databinding.AlertBannerBinding

/** The banner above the home screen's bottom bar (active order, voucher): icon, title, subtitle, countdown. */
class AlertBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val binding: AlertBannerBinding = AlertBannerBinding.inflate(LayoutInflater.from(context), this)
}
