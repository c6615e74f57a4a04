package app.injection

import android.app.Application
import androidx.preference.PreferenceManager
import app.coroutine.state.TripDetailsRepository
import app.search.StationSearchRepository
import app.search2.SearchRequestDependencies
import app.search.UserLanguageTag
import app.text.LocaleProvider2
import search.prefs.SearchPreferences
import theme.StringResolver

/**
 * The search part of the object graph: the repositories behind the search mask's pickers, on the
 * backend API of [network].
 */
class SearchModule(private val application: Application, private val network: NetworkModule) {

    /** The user's language, as the search endpoints take it. */
    val userLanguageTag: UserLanguageTag by lazy { UserLanguageTag(LocaleProvider2(StringResolver(application))) }

    /** Station suggestions for the station autocomplete. */
    val stationSearchRepository: StationSearchRepository by lazy {
        StationSearchRepository(
            network.remoteApi,
            network.connectionChecker,
            network.converterFactory,
            network.errorStringProvider,
            userLanguageTag,
        )
    }

    /** What the search's requests take: the backend API, its connection checker, converters and error texts. */
    val searchRequestDependencies: SearchRequestDependencies by lazy {
        SearchRequestDependencies(
            network.remoteApi,
            network.connectionChecker,
            network.converterFactory,
            network.errorStringProvider,
        )
    }

    /** A trip's itinerary and carriers, for the trip details. */
    internal val tripDetailsRepository: TripDetailsRepository by lazy { TripDetailsRepository(searchRequestDependencies) }

    /** The search mask's last criteria (cities, dates, passengers), kept in the app's preferences. */
    val searchPreferences: SearchPreferences by lazy {
        SearchPreferences(PreferenceManager.getDefaultSharedPreferences(application), network.serializer)
    }
}
