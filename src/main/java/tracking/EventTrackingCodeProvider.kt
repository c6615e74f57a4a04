/*
 * Resolves, for a ConsentStep, the Adjust event key chosen by the constructor's type and the
 * settings variant; any step that is not an AdjustEventTracker gets null.
 */
package tracking

import app.analytics.adjust.AdjustEventTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.settings3.SettingsVariant

// type selects which event key is resolved for Adjust trackers.
class EventTrackingCodeProvider(
    private val adjustEventKeyProvider: SettingsVariant,
    private val type: Int
) : KeyResolver {

    /**
     * Type 0 returns partE directly; type 1 and every other type map variant 0 or 1 to a fixed
     * token and return null for any other variant.
     */
    override fun resolve(tracker: ConsentStep): String? = when (type) {
        0 -> when (tracker) {
            is AdjustEventTracker -> adjustEventKeyProvider.partE
            else -> null
        }
        1 -> when (tracker) {
            is AdjustEventTracker -> when (adjustEventKeyProvider.variant) {
                0 -> "ADJUST_EVENT_TOKEN_1"
                1 -> "ADJUST_EVENT_TOKEN_2"
                else -> null
            }
            else -> null
        }
        else -> when (tracker) {
            is AdjustEventTracker -> when (adjustEventKeyProvider.variant) {
                0 -> "ADJUST_EVENT_TOKEN_3"
                1 -> "ADJUST_EVENT_TOKEN_4"
                else -> null
            }
            else -> null
        }
    }
}
