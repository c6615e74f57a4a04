package braze

import app.storage.IntSettingPreference

/**
 * Holds an int setting preference for the Braze alias status.
 */
class BrazeAliasStatusHolder(val brazeSnowplowAliasStatusPreference: IntSettingPreference)
