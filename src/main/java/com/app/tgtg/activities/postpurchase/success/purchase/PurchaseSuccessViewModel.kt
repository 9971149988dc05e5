/*
 * Holds state for the purchase success screen: the share helper and callback manager its fragment
 * sets and clears, LiveData for its buttons and title, and the sharing URL.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.widget.ImageButton
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import bd.ShareHelper
import androidx.lifecycle.MutableLiveData
import analytics.EventTrackingManager
import com.facebook.CallbackManager

class PurchaseSuccessViewModel(
    private val savedStateHandle: SavedStateHandle,
    eventTrackingManager: EventTrackingManager,
    ) : ViewModel() {

    var shareHelper: ShareHelper? = null
    var callbackManager: CallbackManager? = null
    val shareOptionsLiveData: MutableLiveData<List<ImageButton>> = MutableLiveData()
    val negativeLiveData: MutableLiveData<ButtonModel> = MutableLiveData()
    val positiveLiveData: MutableLiveData<ButtonModel> = MutableLiveData()
    val titleLiveData: MutableLiveData<TextModel> = MutableLiveData()

    /**
     * Returns null when saved state has no SHARING_URL entry.
     */
    fun getSharingUrl(): String? {
        return savedStateHandle.get("SHARING_URL")
    }
}
