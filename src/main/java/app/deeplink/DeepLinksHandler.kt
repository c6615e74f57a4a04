package app.deeplink

import app.consent.flow2.ConsentRunner as ConsumeNewEventsCoroutinesKt
import app.analytics2.AppsFlyerDeeplinkResolver
import app.analytics2.DeeplinkResolver
import app.analytics2.ExternalDeeplinkResolver
import app.analytics2.RtiDeeplinkResolver as FlixDeeplinkResolver
import app.analytics2.SacIdentifyDeeplinkResolver
import app.analytics2.SacRedirectDeeplinkResolver
import app.analytics2.SacRefundDeeplinkResolver
import app.analytics2.SacReplaceDeeplinkResolver
import app.analytics2.SacReviewDeeplinkResolver
import app.analytics2.TripDeeplinkResolver
import app.analytics2.UserActivityDeeplinkResolver
import app.analytics2.TripDeeplinkResolver as WebDeeplinkResolver
import app.order.notifications.GetLocalOrderTrip as LoadOrderTripCoroutine
import app.order.notifications.OrderTripMapper as LoadOrderTripUseCase
import app.order.notifications.LocalOrderStoreReference as ReserveOrderResult
import app.booking2.FeatureFlags as GetPriceSummariesCoroutine
import storage.preferences.VoucherCodePreference

/**
 * Builds the ordered resolver list that routing searches for incoming deep links.
 */
class DeepLinksHandler(
  flixAnalytics: ConsumeNewEventsCoroutinesKt,
  searchCriteriaResolver: RedirectDependencies,
  voucherCodePreference: VoucherCodePreference,
  reservationStore: GetPriceSummariesCoroutine,
  isTripCached: ReserveOrderResult,
  getLocalOrderTrip: LoadOrderTripCoroutine,
  getTripMetadata: LoadOrderTripUseCase,
) {
  /**
   * Order matters: routing takes the first resolver whose canHandle accepts the link.
   * SacReviewDeeplinkResolver, listed last, is reached only when every resolver before it
   * declines.
   */
  val strategies: List<DeeplinkResolver> = listOf(
    AppsFlyerDeeplinkResolver(searchCriteriaResolver, flixAnalytics),
    UserActivityDeeplinkResolver(flixAnalytics, reservationStore),
    SacRedirectDeeplinkResolver(flixAnalytics),
    SacReplaceDeeplinkResolver(flixAnalytics),
    SacRefundDeeplinkResolver(flixAnalytics),
    TripDeeplinkResolver(flixAnalytics, isTripCached),
    SacIdentifyDeeplinkResolver(flixAnalytics),
    FlixDeeplinkResolver(flixAnalytics, getLocalOrderTrip, getTripMetadata),
    WebDeeplinkResolver(searchCriteriaResolver, flixAnalytics, voucherCodePreference),
    ExternalDeeplinkResolver(),
    SacReviewDeeplinkResolver(flixAnalytics),
  )
}
