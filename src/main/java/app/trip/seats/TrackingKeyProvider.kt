/*
 * Resolves a key string only for AdjustEventTracker steps. The variant picks one of two fixed
 * string sets (0 the first, any other value the second), and state.variant picks the entry, 0 or
 * 1.
 */
package app.trip.seats

import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.settings3.SettingsVariant
import app.analytics.adjust.AdjustEventTracker

class TrackingKeyProvider(
    private val state: SettingsVariant,
    private val variant: Int,
) : KeyResolver {
    override fun resolve(tracker: ConsentStep): String? {
        return when (variant) {
            0 -> {
                // Any other ConsentStep type, or a state variant outside 0 and 1, yields null.
                if (tracker is AdjustEventTracker) {
                    when (state.variant) {
                        0 -> "iwe5ve"
                        1 -> "fbg5bk"
                        else -> null
                    }
                } else {
                    null
                }
            }

            else -> {
                if (tracker is AdjustEventTracker) {
                    when (state.variant) {
                        0 -> "yq0z7v"
                        1 -> "snvtwm"
                        else -> null
                    }
                } else {
                    null
                }
            }
        }
    }
}
