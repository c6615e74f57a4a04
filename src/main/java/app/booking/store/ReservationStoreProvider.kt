/*
 * Wraps a FeatureFlags instance in a public property and adds no behavior.
 */
package app.booking.store

import app.booking2.FeatureFlags

class ReservationStoreProvider (val reservationStore: FeatureFlags)
