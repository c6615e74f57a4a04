package app.distance

import app.context.CountryCodeResolver
import dalvora.StringPreference

/**
 * Retrieves the current distance unit key from [distanceUnitPreference].
 * If no value is set, uses the value from [userLocationStore] to set the default.
 */
class DistanceUnitProvider(
    private val distanceUnitPreference: StringPreference,
    private val userLocationStore: CountryCodeResolver,
) {
    val distanceUnitKey: String
        get() {
            // The default is written only once, so later reads keep the stored key even if the
            // country changes.
            if (!distanceUnitPreference.isSet()) {
                // An unresolved country falls back to "de", giving kilometers.
                val keyFromCountry = userLocationStore.resolveCountryCode() ?: "de"
                val defaultDistanceUnit = when {
                    keyFromCountry.equals("us", true) -> DistanceUnit.MILES
                    else -> DistanceUnit.KILOMETERS
                }
                distanceUnitPreference.set(defaultDistanceUnit.key)
            }
            return distanceUnitPreference.get()
        }
}
