package app.cart3

/** Outcome of reserving a cart from the search cache, other than an error. */
sealed class ReserveStatus : CartFailure() {
    object Reserved : ReserveStatus()
    object Skipped : ReserveStatus()
    object Expired : ReserveStatus()
    object NotReady : ReserveStatus()
}
