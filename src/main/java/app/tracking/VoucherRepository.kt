package app.tracking

import app.api.ApiService
import com.app.tgtg.model.remote.voucher.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherList

/** The user's vouchers: the list, one voucher's details, adding a voucher by its code. */
class VoucherRepository(
    val apiService: ApiService,
    val userRepository: UserRepository,
) {
    /** The voucher's details, or null when they could not be loaded. */
    suspend fun getVoucher(voucherId: String): VoucherDetails? = apiService.getVoucher(voucherId).getOrNull()

    suspend fun getVouchers(): Result<VoucherList> = userRepository.getVouchers()

    /** Adds the voucher with [code]; an accepted one refreshes the user's voucher list. */
    suspend fun addVoucher(code: String): Result<AddVoucherResponse> =
        apiService.addVoucher(AddVoucherRequest(code.trim())).onSuccess {
            if (it.state == AddVoucherState.OK) userRepository.getVouchers()
        }
}
