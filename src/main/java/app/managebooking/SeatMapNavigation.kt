package app.managebooking

import app.event.ConsumableEvent
import app.rebook.RebookingUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class SeatMapNavigation(
    private val viewModel: SeatMapViewModel
) {

    /**
     * Navigate to MMB
     */
    fun navigate() {
        // seatMapEntity must be assigned first. toHttpUrl throws IllegalArgumentException when the
        // stored URL is not a valid http or https URL.
        with(viewModel) {
            // order rebooking URL of the seat map
            val originalRebookingUrl = seatMapEntity.orderRebookingUrl

            // replace any existing utm_campaign parameter with the MMB tracker value
            val modifiedUrl = originalRebookingUrl.toHttpUrl().newBuilder().setQueryParameter(
                // add mmb tracker parameter
                name = "utm_campaign",
                value = "mmb_seat_map_ticket"
            ).build()

            // emit navigation to MMB with the modified url
            navigation.value =
                ConsumableEvent(OpenManageMyBooking(RebookingUrl(modifiedUrl.toString())))
        }


    }
}
