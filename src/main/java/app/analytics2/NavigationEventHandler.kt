/*
 * Matches an incoming deeplink against one of five kinds, picked once by the constructor's mode,
 * and turns it into a navigation action. canHandle tests the scheme, host and path, and resolve
 * sends a tracking event through the ConsentRunner before returning the action for the same mode.
 */
package app.analytics2

import analytics.events.TypedTrackingEvent
import app.consent.flow2.ConsentRunner
import app.deeplink.DeepLinkData

// One handler for five deeplink kinds, chosen by [mode]:
// 0 = stations, 1 = order documents, 2 = ticket import, 3 = fallback, 4 = web payment waiting.
internal class NavigationEventHandler(
  private val flixAnalytics: ConsentRunner,
  private val mode: Int,
) : DeeplinkResolver() {
  override fun canHandle(deeplinkData: DeepLinkData): Boolean = with(deeplinkData) {
    when (mode) {
      0 -> !isHttp && uriHost == "stations"
      // Matches a first segment of pdfqr, or app followed by orders; the size check keeps the read
      // of index 1 in range, so a lone app segment gives false.
      1 -> pathSegments.let { it.isNotEmpty() && it[0] == "pdfqr" } || (pathSegments.size > 1 && pathSegments[0] == "app" && pathSegments[1] == "orders")
      2 -> !isHttp && uriHost == "tickets"
      3 -> true
      else -> uriScheme == "flixadyencheckout" && pathSegments.contains("waiting")
    }
  }

  override suspend fun resolve(deeplinkData: DeepLinkData): DeeplinkAction {
    return when (mode) {
      0 -> {
        // a noop, but triggers TrackingEvent
        flixAnalytics.track(TypedTrackingEvent(deeplinkData))
        NoOp
      }
      1 -> {
        flixAnalytics.track(TypedTrackingEvent(deeplinkData))
        InvoiceDownload(deeplinkData.uri)
      }
      2 -> {
        flixAnalytics.track(TypedTrackingEvent(deeplinkData))
        ImportTicket(deeplinkData.uri)
      }
      3 -> {
        flixAnalytics.track(TypedTrackingEvent(deeplinkData))
        Booking(null)
      }
      else -> {
        flixAnalytics.track(TypedTrackingEvent(deeplinkData))
        WebPaymentWaiting(deeplinkData.uri)
      }
    }
  }
}
