/*
 * Describes the three detail pages of the tracking-consent screen as fixed singletons, each with
 * string resources for its titles and a list of sections. A Section fills only the optional parts
 * its page uses: a storage description, bullet titles, consent services or label-and-text parts.
 * Parcelling writes just the page's class name, and reading maps that name back to the same
 * singleton, so a page crosses screens without its contents being written.
 */
package ib

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.R
import consent.ConsentContent
import consent.StorageDescription

/**
 * The three detail pages of the tracking-consent screen: the toolbar [title], the first heading
 * [titleRes] and the [sections] below it. Parcelled by name.
 */
sealed class TrackingConsentDetail(val title: Int, val titleRes: Int, val sections: List<Section>) : Parcelable {
    object Storage : TrackingConsentDetail(
        R.string.trackingoptin_storage_title, R.string.trackingoptin_storage_heading,
        listOf(
            Section(
                R.string.trackingoptin_storage_section_title,
                storageDescription = StorageDescription(
                    R.string.trackingoptin_storage_description, R.string.trackingoptin_privacy_policy_link_part_aug_23,
                    R.string.default_privacy_policy_link
                ),
                titleResIds = listOf(R.string.trackingoptin_storage_bullet_login, R.string.trackingoptin_storage_bullet_settings)
            )
        )
    )

    object Privacy : TrackingConsentDetail(
        R.string.trackingoptin_privacy_title, R.string.trackingoptin_privacy_heading,
        listOf(
            Section(
                R.string.trackingoptin_privacy_section_title,
                textParts = listOf(
                    TextPart(R.string.trackingoptin_privacy_controller_label, R.string.trackingoptin_privacy_controller_text),
                    TextPart(R.string.trackingoptin_privacy_rights_label, R.string.trackingoptin_privacy_rights_text)
                )
            )
        )
    )

    object Cookies : TrackingConsentDetail(
        R.string.trackingoptin_cookies_title, R.string.trackingoptin_cookies_heading,
        listOf(
            Section(
                R.string.trackingoptin_cookies_section_title,
                consentServices = listOf(
                    ConsentContent(
                        R.string.trackingoptin_cookies_service_name, R.string.trackingoptin_cookies_service_purpose,
                        R.string.trackingoptin_cookies_service_expiry, R.string.trackingoptin_cookies_service_cookie,
                        R.string.trackingoptin_cookies_service_provider, "https://example.org/privacy"
                    )
                )
            )
        )
    )

    /**
     * Parts a page leaves out stay null, e.g. Privacy's one section has only textParts, so readers
     * must null-check each list.
     */
    class Section(
        val titleRes: Int,
        val storageDescription: StorageDescription? = null,
        val titleResIds: List<Int>? = null,
        val consentServices: List<ConsentContent>? = null,
        val textParts: List<TextPart>? = null,
    )

    class TextPart(val labelRes: Int, val textRes: Int)

    override fun describeContents(): Int = 0

    /**
     * Writes e.g. "Cookies" for the Cookies page; flags are ignored because nothing else is
     * written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(javaClass.simpleName)

    companion object {
        // @JvmField makes CREATOR a static field, which is where the Android parcel reader looks
        // for it.
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackingConsentDetail> {
            override fun createFromParcel(source: Parcel): TrackingConsentDetail {
                val name = source.readString()
                // Returns the existing singleton rather than a new instance, so identity
                // comparisons still hold after a round trip; a name that matches none, or null,
                // makes first throw NoSuchElementException.
                return listOf(Storage, Privacy, Cookies).first { it.javaClass.simpleName == name }
            }
            override fun newArray(size: Int) = arrayOfNulls<TrackingConsentDetail>(size)
        }
    }
}
