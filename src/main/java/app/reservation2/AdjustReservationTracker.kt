/*
 * Holds the analytics runner, a settings variant and feature flags, all read-only.
 */
package app.reservation2

import app.consent.flow2.ConsentRunner
import app.settings3.SettingsVariant
import app.booking2.FeatureFlags

class AdjustReservationTracker(
    val analytics: ConsentRunner,
    val adjustEventKeyProvider: SettingsVariant,
    val reservationStore: FeatureFlags
)
