/*
 * Wraps an AdjustConsentPreference so AdjustInitializer can read the consent flag.
 */
package app.analytics.adjust

import app.preferences.AdjustConsentPreference

class AdjustConsentPreferenceHolder(val adjustConsentPreference: AdjustConsentPreference) {
}
