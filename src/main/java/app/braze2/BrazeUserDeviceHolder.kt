/*
 * Pairs a BrazeGuardHolder with a StringPreference named for the Braze device id.
 */
package app.braze2

import app.storage.StringPreference
import braze.BrazeGuardHolder

internal class BrazeUserDeviceHolder(
    val addBrazeUserAlias: BrazeGuardHolder,
    val brazeUserDeviceIdPreference: StringPreference
)
