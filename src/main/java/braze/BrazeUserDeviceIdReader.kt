/*
 * Holds a string preference for the Braze user device ID.
 */
package braze

import app.storage.StringPreference

class BrazeUserDeviceIdReader(
    val brazeUserDeviceIdPreference: StringPreference
)
