/*
 * Resolves booking and trip-search deeplinks into actions. canHandle accepts only links that carry
 * params. These are either HTTP links with two or more path segments, none equal to order, or
 * non-HTTP links with host booking and no path. resolve saves any promo code and tracks the link.
 * It then runs ResolveDeepLinkCoroutine in the analytics context and maps the outcome to External
 * or Booking.
 */
package app.analytics2

import analytics.events.TypedTrackingEvent
import app.consent.flow2.ConsentRunner
import app.deeplink.DeepLinkData
import app.deeplink.ExternalResolution
import app.deeplink.PartiallyResolved
import app.deeplink.RedirectDependencies
import app.deeplink.ResolveDeepLinkCoroutine
import app.deeplink.Resolved
import app.deeplink.Unresolved
import coroutines.CoroutineLauncher
import storage.preferences.VoucherCodePreference

class TripDeeplinkResolver(
    private val searchCriteriaResolver: RedirectDependencies,
    private val flixAnalytics: ConsentRunner,
    private val voucherCodePreference: VoucherCodePreference,
) : DeeplinkResolver() {

    override fun canHandle(deeplinkData: DeepLinkData): Boolean {
        if (deeplinkData.params.isEmpty()) return false

        val pathSegments = deeplinkData.pathSegments
        return when {
            // The order check ignores case. For example, /search/results passes, while /Order/123
            // or a single segment fails.
            deeplinkData.isHttp -> pathSegments.size >= 2 &&
                pathSegments.none { segment -> segment.equals("order", true) }

            else -> deeplinkData.uriHost == "booking" && pathSegments.isEmpty()
        }
    }

    override suspend fun resolve(deeplinkData: DeepLinkData): DeeplinkAction {
        // The promo code is saved before resolution, so it is kept whatever the outcome.
        deeplinkData.params["promo"]?.let { voucherCodePreference.save(it) }
        flixAnalytics.applyAll(TypedTrackingEvent(deeplinkData))
        return when (val result = CoroutineLauncher.runInContext(searchCriteriaResolver.analytics, ResolveDeepLinkCoroutine(searchCriteriaResolver, deeplinkData))) {
            // External resolution passes on the original URI and browser package unchanged.
            ExternalResolution -> External(deeplinkData.uri, deeplinkData.browserPackage)
            is Resolved -> Booking(result.searchCriteria)
            is PartiallyResolved -> Booking(result.searchCriteria)
            // Even Unresolved yields a Booking, with null criteria, rather than an error.
            Unresolved -> Booking(null)
        }
    }
}
