package app.checkout.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import kotlinx.coroutines.launch

/** The delivery address step: the address the user gave and the server's check of it. */
class LocationPickerViewModel(private val apiService: ApiService) : ViewModel() {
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
