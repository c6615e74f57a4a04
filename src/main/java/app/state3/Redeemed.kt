package app.state3

/**
 * Holds the voucher code last set through redeemVoucher.
 */
data class Redeemed(val voucherCode: String) : VoucherViewModelVoucherState()
