package app.state3

/**
 * No more voucher attempts are allowed; a successful removal resets it to EmptyState.
 */
object ErrorState : VoucherState()
