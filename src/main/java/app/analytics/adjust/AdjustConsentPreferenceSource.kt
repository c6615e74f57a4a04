/*
 * Wraps an AdjustConsentPreference and exposes it unchanged as preference.
 */
package app.analytics.adjust

import app.preferences.AdjustConsentPreference

class AdjustConsentPreferenceSource(val preference: AdjustConsentPreference) {
}
