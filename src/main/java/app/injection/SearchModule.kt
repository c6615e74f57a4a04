package app.injection

import android.app.Application
import app.search.StationSearchRepository
import app.search.UserLanguageTag
import app.text.LocaleProvider2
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
}
