package app.vouchers

import com.app.tgtg.model.remote.voucher.Voucher

/** One active voucher's row on the payment methods screen. */
class VoucherItem(val voucher: Voucher)
