/*
 * Fetches the translations JSON for one language code with a GET request built from the service's
 * base URL and request headers. The service's client must be a NetworkClients, or the cast throws.
 */
package app.coroutine

import app.network2.NetworkClients
import translations.TranslationsService

class TranslationsLoadCoroutine(
    val label: TranslationsService,
    val languageCode: String
) {

    suspend fun loadTranslations(): Any? {
        val headers = label.requestHeaders()
        val networkManager = label.client as NetworkClients
        val baseUrl = networkManager.networkResolver.baseUrl()
        // For example, the code de appends /translations/translations-de.json to the base URL.
        val url = baseUrl + "/translations/translations-" + languageCode + ".json"
        return networkManager.restClient.get(url, headers)
    }
}
