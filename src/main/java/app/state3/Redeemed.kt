/*
 * State for a voucher whose code has been redeemed, carrying that code.
 */
package app.state3

data class RedeemedVoucher(val voucherCode: String) : VoucherViewModelVoucherState()
