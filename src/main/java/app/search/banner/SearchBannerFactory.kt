package app.search.banner

import app.consent.flow2.ConsentRunner
import javax.inject.Provider
import price.HtmlPriceFormatter
import remoteconfig.RemoteConfig2
import theme.StringResolver

/**
 * Hands the results screen what its platform fee banner (app.user.data.PlatformFeeBanner) is built
 * with: its strings, the remote config, the tracker of its taps and the fee's price formatter.
 */
class SearchBannerFactory(val providers: Providers) {

    class Providers(
        val stringResolver: Provider<StringResolver>,
        val remoteConfig: Provider<RemoteConfig2>,
        val consentRunner: Provider<ConsentRunner>,
        val priceFormatter: Provider<HtmlPriceFormatter>,
    )
}
