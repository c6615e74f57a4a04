/*
 * Keeps a TripChecklistRepository in tripChecklistStore and adds no behavior.
 */
package app.trip.checklist

import app.orders.sync.TripChecklistRepository

class TripChecklistStoreHolder(
    val tripChecklistStore: TripChecklistRepository
)
