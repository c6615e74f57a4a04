/*
 * Holds a string preference for the Braze user device ID.
 */
package braze

import app.storage.StringPreference

class BrazeUserDeviceIdHolder(
    val brazeUserDeviceIdPreference: StringPreference
)
