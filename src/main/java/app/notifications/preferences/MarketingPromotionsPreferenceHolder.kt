package app.notifications.preferences

import preferences.MarketingPreference

/**
 * Same shape as MarketingPromotionsHolder, but a distinct type, so never interchangeable.
 */
class MarketingPromotionsPreferenceHolder(val marketingPromotionsPreference : MarketingPreference)
