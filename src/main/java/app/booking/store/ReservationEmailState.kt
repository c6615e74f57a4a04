/*
 * Pairs a FeatureFlags instance with an EmailStoreHolder as public properties.
 */
package app.booking.store

import app.booking2.FeatureFlags
import app.email.EmailStoreHolder

class ReservationEmailState (val reservationStore: FeatureFlags, val getLastUsedEmail: EmailStoreHolder)
