/*
 * Decides whether a LocationPickerFragment feature is on, and starts flag loading for callers.
 * isFeatureEnabled returns false for Unknown and true for Core outright. For any other feature, a
 * stored preference string equal to "16.2.0" disables it; otherwise the feature's parent, derived
 * from its bits, must itself be enabled before isDefaultEnabled is consulted. isDefaultEnabled
 * reads from FeatureFlagStore under the key "FBSDKFeature" plus the feature. loadFeature hands the
 * callback and feature to FeatureFlagStore.load inside a FeatureCheckListener.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import androidx.emoji2.text.i_2
import zd.v_2

object FeatureManager {
    private val featureCache: MutableMap<LocationPickerFragment, Boolean> =
        HashMap()

    @JvmStatic
    fun loadFeature(callback: FeatureCallback, feature: LocationPickerFragment) {
        FeatureFlagStore.load(FeatureCheckListener(callback, feature))
    }

    private fun isDefaultEnabled(feature: LocationPickerFragment): Boolean {
        // The fetched flag decides; these ordinals fall back to disabled, all others to enabled
        val defaultValue = when (feature.ordinal) {
            in 4..24, in 29..31 -> false
            else -> true
        }
        return FeatureFlagStore.getFlag("FBSDKFeature" + feature, v_2.b(), defaultValue)
    }

    @JvmStatic
    fun isFeatureEnabled(feature: LocationPickerFragment): Boolean {
        return when {
            LocationPickerFragment.Unknown === feature -> {
                false
            }
            LocationPickerFragment.Core === feature -> {
                true
            }
            else -> {
                val sharedPreferences: SharedPreferences =
                    v_2
                        .a()
                        .getSharedPreferences(
                            "com.facebook.internal.FEATURE_MANAGER",
                            Context.MODE_PRIVATE
                        )
                val value = sharedPreferences.getString("FBSDKFeature" + feature, null)
                // Any other stored string, or no stored string, falls through to the parent check.
                if (value != null && value == "16.2.0") {
                    false
                } else {
                    // Example of the masking: bits 0x010203 become 0x010200, 0x010200 become
                    // 0x010000, and 0x010000 becomes 0, each before being passed to i_2.u.
                    val bits: Int = feature.bits
                    // The parent feature is found by clearing the lowest non-zero byte of the bits
                    val parent: LocationPickerFragment = when {
                        bits and 0xFF > 0 -> {
                            i_2.u(bits and 0xFF.inv())
                        }
                        bits and 0xFF00 > 0 -> {
                            i_2.u(bits and 0xFFFF.inv())
                        }
                        bits and 0xFF0000 > 0 -> {
                            i_2.u(bits and 0xFFFFFF.inv())
                        }
                        else -> {
                            i_2.u(0)
                        }
                    }
                    when {
                        // A feature that maps to itself has no parent to check, and this case also
                        // stops the recursion below.
                        parent === feature -> {
                            isDefaultEnabled(feature)
                        }
                        // Recursion walks up the chain of parents, so a disabled ancestor makes
                        // this return false whatever the feature's own flag says.
                        isFeatureEnabled(parent) -> {
                            isDefaultEnabled(feature)
                        }
                        else -> {
                            false
                        }
                    }
                }
            }
        }
    }
}
