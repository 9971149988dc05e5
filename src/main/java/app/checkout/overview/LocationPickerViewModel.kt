package app.checkout.overview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.app.tgtg.MainApplication
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import kotlinx.coroutines.launch

/** The delivery address step: the address the user gave and the server's check of it. */
class LocationPickerViewModel(application: Application) : AndroidViewModel(application) {
    private val apiService = (application as MainApplication).appComponent.apiServiceProvider.get()

    var userAddress: UserAddress? = null
    var validationResponse: UserAddressValidationResponse? = null

    /** The server's answer to [validate]; a failed call counts as not valid, with its message. */
    val validation = MutableLiveData<UserAddressValidationResponse>()

    fun validate(address: UserAddress) {
        userAddress = address
        viewModelScope.launch {
            validation.value = apiService.validateAddress(address).getOrElse { UserAddressValidationResponse(false, it.message) }
        }
    }
}
