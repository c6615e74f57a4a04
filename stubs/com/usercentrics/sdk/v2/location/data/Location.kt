// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain data holders, consent kept locally.
package com.usercentrics.sdk.v2.location.data

import kotlinx.serialization.Serializable

@Serializable
data class UsercentricsLocation(val countryCode: String = "", val regionCode: String = "") {
    fun isInEU(): Boolean = countryCode.uppercase() in EU
    fun isInUS(): Boolean = countryCode.equals("US", ignoreCase = true)
    fun isInCalifornia(): Boolean = isInUS() && regionCode.equals("CA", ignoreCase = true)
    fun isEmpty(): Boolean = countryCode.isBlank()

    /** No country known: the location service then falls back to its cache. */
    val isUnknown: Boolean get() = isEmpty()

    companion object {
        private val EU = setOf("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE")
    }
}

@Serializable
data class LocationData(val onlineLocation: UsercentricsLocation = UsercentricsLocation())

@Serializable
data class LocationDataResponse(val locationData: LocationData = LocationData())
