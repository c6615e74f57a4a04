// Stands in for two of the Adyen 3DS2 SDK's device-data readers (obfuscated package atd.l, under the
// names the sources give them), which no registry serves: each reads one coordinate of a Location for
// the device parameters (ActionFunction's kinds 18 and 19).
package atd.l

import android.location.Location

/** The location's latitude. */
object ChallengeResult {
    @JvmStatic fun a(location: Location): Double = location.latitude
}

/** The location's longitude. */
object ChallengeResultCompleted {
    @JvmStatic fun a(location: Location): Double = location.longitude
}
