package app.cart3

/** Outcome of syncing the local cart with the server's, other than an error. */
sealed class CartSyncStatus : PaymentResult() {
    object NoCart : CartSyncStatus()
    object Synced : CartSyncStatus()
    object Expired : CartSyncStatus()
}
