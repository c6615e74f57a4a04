/*
 * Picks a string key for a consent step, depending on this resolver's variant, the step's tracker
 * type and the settings variant. Adjust trackers get a code chosen by config.variant. Snowplow and
 * search trackers get fixed labels in some variants, and every other case gets null.
 */
package app.cart

import analytics.events.SnowplowTracker
import app.analytics.adjust.AdjustEventTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.settings3.SettingsVariant
import tracking.CommerceTracker as SearchTracker

class TrackerIdResolver(
    val config: SettingsVariant,
    val variant: Int
) : KeyResolver {

    /**
     * The type checks run in order and the first match returns, so a tracker implementing several
     * of these types gets the first matching key.
     */
    override fun resolve(tracker: ConsentStep): String? {
        when (variant) {
            0 -> {
                if (tracker is AdjustEventTracker) {
                    // In variants 0 and 1, a settings variant other than 0 or 1 gives null. The
                    // default branch instead falls back to a third code.
                    return when (config.variant) {
                        0 -> "1rtid3"
                        1 -> "tq2wpe"
                        else -> null
                    }
                } else if (tracker is SnowplowTracker) {
                    return "Checkout Cart expired"
                }
            }
            1 -> {
                if (tracker is AdjustEventTracker) {
                    return when (config.variant) {
                        0 -> "x8oxp4"
                        1 -> "pen1wa"
                        else -> null
                    }
                }
            }
            else -> {
                if (tracker is AdjustEventTracker) {
                    return when (config.variant) {
                        0 -> "2ohfj5"
                        1 -> "69anmx"
                        else -> "irl46j"
                    }
                } else if (tracker is SnowplowTracker) {
                    return "Search"
                } else if (tracker is SearchTracker) {
                    return "search"
                }
            }
        }
        // Reached when the tracker type has no case in this variant, for example a SnowplowTracker
        // under variant 1.
        return null
    }
}
