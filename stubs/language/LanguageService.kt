// Stands in for the Usercentrics consent SDK's language service (language.LanguageService), which no
// registry serves, with only what app.consent7.LocationFetcher calls: loading the banner's language
// and, with it, the location the request came from. There is no Usercentrics server here: the user
// is located in the country of the device's locale, which the SDK's start hands on as [load]'s region.
package language

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation

class LanguageService {
    /** The country the user is located in, null until a load has found one. */
    @Volatile
    var countryCode: String? = null

    /** The user's location, null until a load has found one. */
    @Volatile
    var location: UsercentricsLocation? = null

    /**
     * Loads [language] for the settings [nonce] as asked from [region]: a blank region leaves the
     * location unknown.
     */
    suspend fun load(nonce: String, language: String, region: String) {
        val country = region.takeIf { it.isNotBlank() }?.uppercase()
        countryCode = country
        location = country?.let { UsercentricsLocation(it) }
    }
}
