package places

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import javax.inject.Provider
import retrofit2.Converter

/**
 * What the city searches need to call the places API (ProviderFactory hands it to the city search
 * holders): the user's language and country, the API, its connection check, the converter the
 * responses are read with and the error listener. The geo search and the autocomplete fetches build
 * their requests from it.
 */
class CityStore(
    val languageProvider: Provider<String>,
    val localeProvider: Provider<String>,
    val httpClient: RemoteApi,
    val apiConfig: Marker,
    val jsonParser: Converter.Factory,
    val errorLogger: Listener,
)
