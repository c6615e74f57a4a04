/*
 * Resolves non-HTTP rti deeplinks that have nonblank orderUid and tripUid params. It tracks the
 * link, then looks up the locally stored order trip. It returns an Rti action with the mapped
 * metadata in parcelable form, or TripNotFound when no trip is stored.
 */
package app.analytics2

import analytics.events.TypedTrackingEvent
import app.consent.flow2.ConsentRunner
import app.deeplink.DeepLinkData
import app.order.notifications.GetLocalOrderTrip
import app.order.notifications.OrderTripMapper
import app.orders.model.OrderTrip
import utils.FileUtils

class RtiDeeplinkResolver(
    private val flixAnalytics: ConsentRunner,
    private val getLocalOrderTrip: GetLocalOrderTrip,
    private val getTripMetadata: OrderTripMapper,
) : DeeplinkResolver() {

    override fun canHandle(deeplinkData: DeepLinkData): Boolean =
        !deeplinkData.isHttp && deeplinkData.uriHost == "rti" &&
            !deeplinkData.params["orderUid"].isNullOrBlank() &&
            !deeplinkData.params["tripUid"].isNullOrBlank()

    override suspend fun resolve(deeplinkData: DeepLinkData): DeeplinkAction {
        // Tracking runs before the lookup, so the link is recorded even when the trip turns out to
        // be missing.
        flixAnalytics.applyAll(TypedTrackingEvent(deeplinkData))
        // The !! assertions depend on canHandle having already confirmed that both params are
        // present and nonblank.
        val orderUid = deeplinkData.params["orderUid"]!!
        val tripUid = deeplinkData.params["tripUid"]!!
        val orderTrip: OrderTrip? = getLocalOrderTrip.orderRepository.getTrip(orderUid, tripUid)
        return if (orderTrip == null) {
            TripNotFound
        } else {
            Rti(orderUid, tripUid, FileUtils.toParcelableTripMetadata(getTripMetadata.map(orderTrip)))
        }
    }
}
