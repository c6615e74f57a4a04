package braze

import app.storage.IntSettingPreference

/**
 * Holds an int setting preference for the Braze alias status.
 */
class BrazeAliasStatusReader(val brazeSnowplowAliasStatusPreference: IntSettingPreference)
