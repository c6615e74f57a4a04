package app.search.results.empty

import app.distance.DistanceFormatter
import app.resource.ids.PluralStringFormatter
import javax.inject.Provider
import theme.StringResolver

/**
 * Hands the results screen what each nearby-connection row of the no-result block is built with:
 * the plural and string resources of its texts and the distance formatter.
 */
class NearbyConnectionFactory(val providers: Providers) {

    class Providers(
        val resources: Provider<PluralStringFormatter>,
        val stringResolver: Provider<StringResolver>,
        val imageLoader: Provider<DistanceFormatter>,
    )
}
