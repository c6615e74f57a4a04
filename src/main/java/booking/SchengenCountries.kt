package booking

/**
 * Whether a trip between two countries (ISO 3166 alpha-2 codes) crosses the Schengen area's
 * border, where its entry and exit rules apply: one end lies inside the area and the other outside.
 */
class SchengenCountries {

    operator fun invoke(departureCountryCode: String, arrivalCountryCode: String): Boolean =
        isMember(departureCountryCode) != isMember(arrivalCountryCode)

    private fun isMember(countryCode: String): Boolean = countryCode.uppercase() in MEMBERS

    private companion object {
        /** The Schengen area's member states. */
        val MEMBERS = setOf(
            "AT", "BE", "BG", "HR", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IT", "LV",
            "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "CH",
        )
    }
}
