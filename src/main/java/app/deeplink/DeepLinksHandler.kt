/*
 * Builds the ordered list of resolvers that routing walks through to pick the one that takes a
 * link.
 */
package app.deeplink

import app.consent.flow2.ConsentRunner as ConsumeNewEventsCoroutinesKt
import app.analytics2.TrackingEventHandler
import app.analytics2.DeeplinkResolver
import app.analytics2.ExternalDeeplinkResolver
import app.analytics2.RtiDeeplinkResolver as FlixDeeplinkResolver
import app.analytics2.NavigationEventHandler
import app.analytics2.TripDeeplinkResolver as WebDeeplinkResolver
import app.order.notifications.GetLocalOrderTrip as LoadOrderTripCoroutine
import app.order.notifications.OrderTripMapper as LoadOrderTripUseCase
import app.order.notifications.LocalOrderStoreReference as ReserveOrderResult
import app.booking2.FeatureFlags as GetPriceSummariesCoroutine
import storage.preferences.VoucherCodePreference

/**
 * The constructor arguments are only passed on to the resolvers. The analytics dependency goes to
 * every resolver except ExternalDeeplinkResolver, and searchCriteriaResolver goes to two of them.
 * NavigationEventHandler is built five times with different integer modes, and each instance is a
 * separate entry in the order.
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
   * The fallback handler (mode 3), listed last, is reached only when every resolver before it
   * declines.
   */
  val strategies: List<DeeplinkResolver> = listOf(
    TrackingEventHandler(searchCriteriaResolver, flixAnalytics),
    TrackingEventHandler(flixAnalytics, reservationStore),
    NavigationEventHandler(flixAnalytics, 0),
    NavigationEventHandler(flixAnalytics, 1),
    NavigationEventHandler(flixAnalytics, 4),
    TrackingEventHandler(flixAnalytics, isTripCached),
    NavigationEventHandler(flixAnalytics, 2),
    FlixDeeplinkResolver(flixAnalytics, getLocalOrderTrip, getTripMetadata),
    WebDeeplinkResolver(searchCriteriaResolver, flixAnalytics, voucherCodePreference),
    ExternalDeeplinkResolver(),
    NavigationEventHandler(flixAnalytics, 3),
  )
}
