package cart

/**
 * What the settings screen and its injector call the cart clean-up: changing the currency clears
 * the active cart through ReservationCleanupTask.enqueueDeleteRequests.
 */
typealias CartClearer = app.booking2.ReservationCleanupTask
