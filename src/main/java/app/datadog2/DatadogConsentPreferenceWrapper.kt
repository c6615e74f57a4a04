package app.datadog2

import app.prefs6.SharedPrefsStore

/**
 * Wrapper of the Datadog consent preference.
 */
class DatadogConsentPreferenceWrapper(val datadogConsentPreference: SharedPrefsStore)
