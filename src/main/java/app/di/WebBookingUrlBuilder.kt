/*
 * Builds an https search URL on the host returned by getShopHost, adding route, date and passenger
 * query parameters from a SearchCriteria. It then appends the Snowplow session id, the network
 * user id with a timestamp, a currency code and a locale. buildSearchUrl is the only entry point.
 * It throws instead of returning a URL when the tracker yields no user id.
 */
package app.di

import analytics.events.TrackerInitializer
import app.dateformat.DateFormats
import app.di7.CurrencyStoreHolder
import okhttp3.HttpUrl
import search.SearchCriteria
import org.threeten.bp.Clock
import snowplow.session.SessionAccess as ControllerWrapper
import tracker.service.TrackerService as TrackerServices

class WebBookingUrlBuilder(
    val snowplowGuard: TrackerInitializer,
    val getWebBookingHost: ShopHostResolver,
    val getUserCurrency: CurrencyStoreHolder,
    val getWebBookingLocale: LocaleSettings
) {
    fun buildSearchUrl(searchCriteria: SearchCriteria, tracked: Boolean): String {
        val builder = HttpUrl.Builder()
        builder.scheme("https")
        builder.host(getWebBookingHost.getShopHost())
        builder.addPathSegment("search")

        val departureCity = searchCriteria.departureCity
        builder.addQueryParameter("departureCity", departureCity.uid)
        builder.addQueryParameter("departureCountryCode", departureCity.countryCode)
        val arrivalCity = searchCriteria.arrivalCity
        builder.addQueryParameter("arrivalCity", arrivalCity.uid)
        builder.addQueryParameter("arrivalCountryCode", arrivalCity.countryCode)
        val dateFormat = DateFormats.dottedDate
        builder.addQueryParameter(
            "rideDate",
            dateFormat.format(searchCriteria.departureDate)
        )
        // backRideDate is added only when backwardEnabled is set; otherwise returnDate is not
        // read.
        if (searchCriteria.backwardEnabled) {
            builder.addQueryParameter(
                "backRideDate",
                dateFormat.format(searchCriteria.returnDate)
            )
        }
        // Each selected product type adds a parameter named by its productType, with the amount as
        // value; an amount of 2 becomes "=2". addQueryParameter appends, so repeated types give
        // repeated parameters.
        searchCriteria.selectedProductTypes.forEach {
            builder.addQueryParameter(it.productType, it.amount.toString())
        }
        // append _sp parameters for user/session tracking
        builder.addQueryParameter("_sp", snowplowGuard.getSessionId())
        // The ControllerWrapper (the session access) is created once and stored on the services
        // object, so later URL builds reuse it.
        val trackerController = snowplowGuard.tracker
        // currentUserId becomes null when the tracker is null, and also when the engine session or
        // its state is null.
        val currentUserId = if (trackerController != null) {
            val services = trackerController.controller as TrackerServices
            var controller = services.sessionAccess
            if (controller == null) {
                controller = ControllerWrapper(services)
                services.sessionAccess = controller
            }
            (controller.controller as TrackerServices).requireEngine().session?.state?.userId as String?
        } else {
            null
        }
        // A null id makes requireNotNull throw IllegalArgumentException, so the whole build fails
        // rather than leaving out _spnuid.
        val networkUserId = requireNotNull(currentUserId) {
            "networkUserId is expected as we assume it's always initialized with installID and is always available"
        }
        // The value is "<networkUserId>_<current epoch milliseconds>", with the time taken from
        // the default time zone clock at build time.
        builder.addQueryParameter(
            "_spnuid",
            "${networkUserId}_${Clock.systemDefaultZone().millis()}"
        )
        builder.addQueryParameter("currency", getUserCurrency.store.toCurrency().code)
        // When isIndian() is true the locale is fixed to "en_IN". Otherwise the display locale tag
        // has its hyphens replaced, so "pt-BR" becomes "pt_BR".
        builder.addQueryParameter(
            "_locale",
            if (getWebBookingLocale.shouldForceIndianLocale.isIndian()) "en_IN"
            else getWebBookingLocale.getUserDisplayLanguage.locale.toLanguageTag().replace('-', '_')
        )
        // _sptrack=1 is added only when tracked is false; tracked calls omit the parameter.
        if (tracked.not()) {
            builder.addQueryParameter("_sptrack", "1")
        }
        return builder.build().toString()
    }
}
