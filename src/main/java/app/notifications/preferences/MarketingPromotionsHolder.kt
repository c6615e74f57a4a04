/*
 * Holds one MarketingPreference as a read-only property, without any logic.
 */
package app.notifications.preferences

import notifications.MarketingPreference

class MarketingPromotionsHolder(val marketingPromotionsPreference : MarketingPreference)
