/*
 * Shows one consent service's details. setContent turns each ConsentContent field into "label
 * value" text through formatResourcePair and writes it into the binding's variables.
 */
package app.obnedor.views

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ConsentServiceViewBinding
import com.app.tgtg.R
import consent.ConsentContent

class ConsentServiceView(context: Context) : ConstraintLayout(context) {

    val binding: ConsentServiceViewBinding = ConsentServiceViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setContent(content: ConsentContent) {
        with(binding) {
            title = formatResourcePair(R.string.trackingoptin_sharing_service, content.serviceName)
            purpose = formatResourcePair(R.string.trackingoptin_sharing_purpose, content.purpose)
            // The privacy policy URL is appended as given, not looked up as a resource, and it is
            // never left null.
            privacyPolicy = context.getString(R.string.trackingoptin_sharing_privacy_policy) + " " + content.privacyPolicyUrl
            expiry = formatResourcePair(R.string.trackingoptin_sharing_expiry, content.expiry)
            name = formatResourcePair(R.string.trackingoptin_sharing_name, content.name)
            provider = formatResourcePair(R.string.trackingoptin_sharing_provider, content.provider)
        }
    }

    /**
     * Both arguments are string resource IDs; a null value yields null. For example, a null
     * content.expiry leaves expiry null.
     */
    fun formatResourcePair(labelRes: Int, valueRes: Int?): String? = valueRes?.let {
        context.getString(labelRes) + " " + context.getString(it)
    }
}
