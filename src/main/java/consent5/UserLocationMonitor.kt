package consent5

/**
 * The countries whose consent law (the EU's and the EEA's GDPR, the UK's and Switzerland's) asks for the
 * banner's first layer; settings served for any other country reopen on the second layer.
 */
object UserLocationMonitor {
    private val firstLayerCountries = setOf(
        "AT", "BE", "BG", "CH", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GB", "GR", "HR", "HU", "IE",
        "IS", "IT", "LI", "LT", "LU", "LV", "MT", "NL", "NO", "PL", "PT", "RO", "SE", "SI", "SK",
    )

    operator fun contains(countryCode: String?): Boolean = countryCode?.uppercase() in firstLayerCountries
}
