/*
 * Holds a UserLocation in a private property and exposes nothing.
 */
package payment3

class ZenleRioEligibility(private val isZenleRioEnabled: UserLocation)
