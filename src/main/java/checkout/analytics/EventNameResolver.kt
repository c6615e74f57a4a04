/*
 * Picks the event key that each tracker should use, or null when that tracker gets none. Variant 0
 * gives keys to Adjust, Snowplow and purchase trackers, and any other variant gives keys to Adjust
 * only.
 */
package checkout.analytics

import analytics.events.SnowplowTracker
import app.analytics.adjust.AdjustEventTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.settings3.SettingsVariant
import tracking.CommerceTracker as PurchaseTracker

class EventNameResolver(
    private val useAlternate: Boolean,
    private val keyProvider: SettingsVariant,
    private val variant: Int
) : KeyResolver {

    override fun resolve(tracker: ConsentStep): String? {
        return when (this.variant) {
            0 -> {
                // Adjust keys come from the settings variant in every variant: partB when
                // useAlternate is set, partD otherwise.
                if (tracker is AdjustEventTracker) {
                    if (useAlternate) keyProvider.partB else keyProvider.partD
                } else if (tracker is SnowplowTracker) {
                    "iglu:com.google.analytics.ecommerce/transaction/jsonschema/1-0-0"
                } else if (tracker is PurchaseTracker) {
                    "purchase"
                } else {
                    null
                }
            }
            else -> {
                if (tracker is AdjustEventTracker) {
                    if (useAlternate) keyProvider.partB else keyProvider.partD
                } else {
                    // Outside variant 0, Snowplow and purchase trackers get no key.
                    null
                }
            }
        }
    }
}
