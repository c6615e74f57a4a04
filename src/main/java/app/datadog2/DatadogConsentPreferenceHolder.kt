package app.datadog2

import app.prefs6.SharedPrefsStore

/**
 * Holder of the Datadog consent preference.
 */
class DatadogConsentPreferenceHolder(
		val datadogConsentPreference: SharedPrefsStore
)
