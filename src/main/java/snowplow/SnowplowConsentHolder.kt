/*
 * Holds an int setting preference for Snowplow consent.
 */
package snowplow

import app.preferences.IntSettingPreference

class SnowplowConsentHolder(
    val snowplowConsentPreference: IntSettingPreference
)
