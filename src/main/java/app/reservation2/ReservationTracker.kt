/*
 * Holds the analytics runner and feature flags, both read-only.
 */
package app.reservation2

import app.consent.flow2.ConsentRunner
import app.booking2.FeatureFlags

class ReservationTracker(
    val analytics: ConsentRunner,
    val reservationStore: FeatureFlags
)
