/*
 * Builds a detail page for one TrackingConsentDetail received under the "Details" extra, filling
 * bottomLayout with views created at runtime. The page starts with the detail's title and a
 * heading. Each section then adds its own heading, followed by its optional storage description,
 * bullet titles, consent service rows and label-plus-text parts. If the extra is missing or null,
 * a generic error toast is shown and the activity finishes before any content is built. The back
 * button and system back both close the page with finishAfterTransition.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.app.tgtg.R
import app.databinding.ToolbarBinding
import ga.dp
import ga.fromHtml
import ui.applyStatusBarColor as setStatusBarColor
import base.BaseActivity as ViewTarget
import app.obnedor.views.BulletTextView
import app.obnedor.views.ConsentServiceView
import app.obnedor.views.StorageDescriptionView
import ib.TrackingConsentDetail
import app.util2.setTextStyle

class TrackingConsentDetailActivity : ViewTarget(2) {

    lateinit var binding: ToolbarBinding

    companion object {
        const val DEFAULT_RESULT = Activity.RESULT_CANCELED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.tracking_detail_view)

        window.setStatusBarColor(this, R.color.neutral_10)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // hasExtra alone would not catch an extra stored as null, so both cases lead to the toast.
        // The return skips everything below, including refreshUi.
        if (!intent.hasExtra("Details") || intent.getParcelableExtra<TrackingConsentDetail>("Details") == null) {
            Toast.makeText(this, getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
            finishAfterTransition()
            return
        }

        // Read a second time after the check, so the value is still nullable here and is tested
        // again below.
        val data = intent.getParcelableExtra<TrackingConsentDetail>("Details")
        with(binding) {

            backButton.setOnClickListener { finishAfterTransition() }
            // Starts from an empty container so that only the views added below appear.
            bottomLayout.removeAllViews()
            if (data != null) {
                // The toolbar title uses data.title, while the first heading in the list uses
                // data.titleRes.
                titleText.setText(data.title)
                bottomLayout.addView(createSectionTitle(data.titleRes))
                // The order inside each section is fixed: heading, storage description, bullet
                // titles, services, then text parts. A null list or description is simply skipped.
                data.sections.forEach { section ->
                    bottomLayout.addView(createSectionTitle(section.titleRes))

                    section.storageDescription?.let {
                        val storageDescriptionView = StorageDescriptionView(this@TrackingConsentDetailActivity)
                        storageDescriptionView.setContent(it)
                        bottomLayout.addView(storageDescriptionView)
                    }

                    section.titleResIds?.forEach {
                        val view = BulletTextView(this@TrackingConsentDetailActivity)
                        view.setTitle(it)
                        bottomLayout.addView(view)
                    }

                    section.consentServices?.forEach { service ->
                        val view = ConsentServiceView(this@TrackingConsentDetailActivity)
                        view.setContent(service)
                        bottomLayout.addView(view)
                    }

                    section.textParts?.forEach {
                        val view = BulletTextView(this@TrackingConsentDetailActivity)
                        // The label is wrapped in bold tags ahead of the text. For example, label
                        // "Purpose" and text "Analytics" become "<b>Purpose</b> Analytics", which
                        // shows Purpose in bold.
                        view.setContent(fromHtml("<b>" + getString(it.labelRes) + "</b> " + getString(it.textRes)))
                        bottomLayout.addView(view)
                    }
                }
                // Asks for a new layout pass once all section views have been added.
                bottomLayout.requestLayout()
            }
        }
        refreshUi()
    }

    /**
     * Heading views span the full width with wrapped height and margins of 16 on each side, 8
     * above and 6 below. Their text style comes from Body1_Bold_Green.
     */
    fun createSectionTitle(stringRes: Int): TextView {
        return TextView(this).apply {
            setText(stringRes)
            setTextStyle(R.style.Body1_Bold_Green)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(16.dp, 8.dp, 16.dp, 6.dp)
            }
        }
    }

    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Unlike the main consent screen, back here always just finishes, without setting a
            // result.
            finishAfterTransition()
        }
    }

    override fun onDestroy() {
        // The callback was added without an owner, so it is removed here before the activity is
        // torn down.
        backPressedCallback.remove()
        super.onDestroy()
    }
}
