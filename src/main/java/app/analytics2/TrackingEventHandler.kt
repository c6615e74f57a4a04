package app.analytics2

import analytics.events.TypedTrackingEvent
import app.booking2.FeatureFlags
import app.consent.flow2.ConsentRunner
import app.deeplink.DeepLinkData
import app.deeplink.NotApplicable
import app.deeplink.PartiallyResolved
import app.deeplink.RedirectDependencies
import app.deeplink.Resolved
import app.deeplink.Unresolved
import app.order.notifications.LocalOrderStoreReference

// One handler for three deeplink kinds; the constructor used sets [mode]:
// 0 = search, 1 = cached ticket details, 2 = web order.
internal class TrackingEventHandler private constructor(
  private val mode: Int,
  private val dependency: Any,
  private val flixAnalytics: ConsentRunner,
) : DeeplinkHandler() {
  /**
   * Mode 0 is the only constructor that takes a RedirectDependencies; handle() casts to it on that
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

  override fun matches(deepLinkData: DeepLinkData): Boolean = with(deepLinkData) {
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

  override suspend fun handle(deepLinkData: DeepLinkData): DeeplinkAction {
    return when (mode) {
      0 -> {
        flixAnalytics.track(TypedTrackingEvent(deepLinkData))
        val uid = deepLinkData.params["uid"]
        // Every result type maps to an action: a full resolve opens search, a partial one opens
        // booking prefilled, and an inapplicable one opens booking empty.
        when (val resolveResult = (dependency as RedirectDependencies).resolve(deepLinkData)) {
          is Resolved -> SearchDeeplink(resolveResult.searchCriteria, uid)
          is PartiallyResolved -> BookingDeeplink(resolveResult.searchCriteria)
          // The link could not be resolved in the app, so the original uri goes to the external
          // browser.
          Unresolved -> ExternalDeeplink(deepLinkData.uri, deepLinkData.browserPackage)
          NotApplicable -> BookingDeeplink(null)
        }
      }
      1 -> {
        flixAnalytics.track(TypedTrackingEvent(deepLinkData))
        // Cannot throw when matches() returned true first: mode 1 requires both values to be
        // non-blank.
        val orderUid = deepLinkData.params["orderUid"]!!
        val tripUid = deepLinkData.params["tripUid"]!!
        val tripExists =
          (dependency as LocalOrderStoreReference).localOrderStore.containsTrip(orderUid, tripUid)
        if (tripExists) {
          TicketDetailsDeeplink(
            orderUid = orderUid,
            tripUid = tripUid,
            notificationType = deepLinkData.params["notificationType"],
          )
        } else {
          // The trip is not in the local store, so the user is sent to import the ticket instead.
          ImportTicketDeeplink
        }
      }
      else -> {
        flixAnalytics.track(TypedTrackingEvent(deepLinkData))
        // matches() only checks that the orderId and orderHash keys exist, so a null value under
        // either key would throw here.
        val orderId = deepLinkData.params["orderId"]!!
        val orderHash = deepLinkData.params["orderHash"]!!
        val email = deepLinkData.params["email"]
        val phone = deepLinkData.params["phone"]

        // Only an email triggers the cache clean; the phone is just passed on.
        if (email != null) {
          (dependency as FeatureFlags).cacheCleaner.clean(email)
        }

        WebOrderDeeplink(orderId, orderHash, email, phone)
      }
    }
  }
}
