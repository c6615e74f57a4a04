package app.state3

/**
 * A voucher's state in the cart: EmptyState, PendingState, SucceededState, CancelledState or
 * RedeemedVoucher with the applied code.
 */
abstract class VoucherState

/** The voucher view model's name for the same state. */
typealias VoucherViewModelVoucherState = VoucherState
