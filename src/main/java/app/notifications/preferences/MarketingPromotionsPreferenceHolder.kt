/*
 * Wraps a single MarketingPreference in an immutable constructor property; nothing more.
 */
package app.notifications.preferences

import notifications.MarketingPreference

class MarketingPromotionsPreferenceHolder(val marketingPromotionsPreference : MarketingPreference)
