package app.analytics2

import analytics.events.TypedTrackingEvent
import app.booking2.FeatureFlags
import app.consent.flow2.ConsentRunner
import app.deeplink.DeepLinkData
import app.deeplink.ExternalResolution
import app.deeplink.PartiallyResolved
import app.deeplink.RedirectDependencies
import app.deeplink.Resolved
import app.deeplink.resolveDeepLink
import app.deeplink.Unresolved
import app.order.notifications.LocalOrderStoreReference

// One handler for three deeplink kinds; the constructor used sets [mode]:
// 0 = search, 1 = cached ticket details, 2 = web order.
internal class TrackingEventHandler private constructor(
  private val mode: Int,
  private val dependency: Any,
  private val flixAnalytics: ConsentRunner,
) : DeeplinkResolver() {
  /**
   * Mode 0 is the only constructor that takes a RedirectDependencies; resolve() casts to it on that
   * assumption.
   */
  constructor(
    searchCriteriaResolver: RedirectDependencies,
    flixAnalytics: ConsentRunner,
  ) : this(
    mode = 0,
    dependency = searchCriteriaResolver,
    flixAnalytics = flixAnalytics,
  )

  /**
   * The two constructors that start with ConsentRunner differ only in the second parameter's type,
   * which alone picks mode 1 or 2.
   */
  constructor(
    flixAnalytics: ConsentRunner,
    isTripCached: LocalOrderStoreReference,
  ) : this(
    mode = 1,
    dependency = isTripCached,
    flixAnalytics = flixAnalytics,
  )

  constructor(flixAnalytics: ConsentRunner, reservationStore: FeatureFlags) : this(
    mode = 2,
    dependency = reservationStore,
    flixAnalytics = flixAnalytics,
  )

  override fun canHandle(deeplinkData: DeepLinkData): Boolean = with(deeplinkData) {
    when (mode) {
      0 ->
        // Search deeplink carrying both cities as query parameters
        params.size >= 2 &&
          params.contains("departureCity") &&
          params.contains("arrivalCity") &&
          pathSegments.let { it.isNotEmpty() && it[0] == "search" }
      1 ->
        !isHttp && uriHost == "tickets" &&
          !params["orderUid"].isNullOrBlank() &&
          !params["tripUid"].isNullOrBlank()
      else ->
        pathSegments.run { contains("robotnik") && contains("success") } &&
          params.run { contains("orderId") && contains("orderHash") }
    }
  }

  override suspend fun resolve(deeplinkData: DeepLinkData): DeeplinkAction {
    return when (mode) {
      0 -> {
        flixAnalytics.track(TypedTrackingEvent(deeplinkData))
        val uid = deeplinkData.params["uid"]
        // Every result type maps to an action: a full resolve opens search, a partial one opens
        // booking prefilled, and an inapplicable one opens booking empty.
        when (val resolveResult = (dependency as RedirectDependencies).resolveDeepLink(deeplinkData)) {
          is Resolved -> Search(resolveResult.searchCriteria, uid)
          is PartiallyResolved -> Booking(resolveResult.searchCriteria)
          // The link could not be resolved in the app, so the original uri goes to the external
          // browser.
          ExternalResolution -> External(deeplinkData.uri, deeplinkData.browserPackage)
          Unresolved -> Booking(null)
        }
      }
      1 -> {
        flixAnalytics.track(TypedTrackingEvent(deeplinkData))
        // Cannot throw when canHandle() returned true first: mode 1 requires both values to be
        // non-blank.
        val orderUid = deeplinkData.params["orderUid"]!!
        val tripUid = deeplinkData.params["tripUid"]!!
        val tripExists =
          (dependency as LocalOrderStoreReference).localOrderStore.containsTrip(orderUid, tripUid)
        if (tripExists) {
          TicketDetails(
            orderUid = orderUid,
            tripUid = tripUid,
            notificationType = deeplinkData.params["notificationType"],
          )
        } else {
          // The trip is not in the local store, so the user is sent to import the ticket instead.
          ImportTicket(deeplinkData.uri)
        }
      }
      else -> {
        flixAnalytics.track(TypedTrackingEvent(deeplinkData))
        // canHandle() only checks that the orderId and orderHash keys exist, so a null value under
        // either key would throw here.
        val orderId = deeplinkData.params["orderId"]!!
        val orderHash = deeplinkData.params["orderHash"]!!
        val email = deeplinkData.params["email"]
        val phone = deeplinkData.params["phone"]

        // Only an email triggers the cache clean; the phone is just passed on.
        if (email != null) {
          (dependency as FeatureFlags).clearAll()
        }

        WebOrder(orderId, orderHash, email, phone)
      }
    }
  }
}
