// Stands in for the consent flow of the Usercentrics consent-management SDK (its SDK facade, additional
// consent mode and TCF service), which no registry serves, under the names app.support2.ThreadLocalHolder
// (the banner's accept, deny and save) and app.dispatch9.Dispatcher give them. Consent is kept locally
// (com.usercentrics.sdk.UsercentricsConsentStore); the TCF choices are kept in memory.
package acm

/** Google'"'"'s additional consent mode: the ad tech providers and which of them have consent. */
class AdditionalConsentMode(@JvmField val providerIds: List<Int> = emptyList()) {
    @JvmField var consentedProviders: List<Int> = emptyList()

    /** Available when there are providers to ask about. */
    fun isAvailable(): Boolean = providerIds.isNotEmpty()

    fun acceptAll() {
        consentedProviders = providerIds
    }

    fun setConsentedProviders(ids: List<Int>) {
        consentedProviders = ids
    }
}
