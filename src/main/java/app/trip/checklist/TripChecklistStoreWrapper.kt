/*
 * Wraps a TripChecklistRepository, exposed unchanged as the tripChecklistStore property.
 */
package app.trip.checklist

import app.orders.sync.TripChecklistRepository

class TripChecklistStoreWrapper(
    val tripChecklistStore: TripChecklistRepository
)
