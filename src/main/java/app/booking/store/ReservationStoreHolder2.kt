/*
 * Holds a FeatureFlags instance as a public property and defines no methods.
 */
package app.booking.store

import app.booking2.FeatureFlags

class ReservationStoreHolder2 (val reservationStore: FeatureFlags)
