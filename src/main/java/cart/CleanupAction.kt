package cart

/**
 * Clears the local cart and reservation and enqueues the remote deletion of the cart's items
 * (ReservationCleanupTask), e.g. when a cart update leaves the cart empty.
 */
interface CleanupAction {
    fun enqueueDeleteRequests()
}
