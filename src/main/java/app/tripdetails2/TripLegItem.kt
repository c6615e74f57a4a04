/*
 * Shows a transfer row. It converts the transfer's duration, formats it, and inserts the result
 * into the interconnection message resource.
 */
package app.tripdetails2

import app.orders.TripDurationFormatterHolder
import app.orders.model.OrderTripTransfer
import app.resource.ids.StringResources
import app.util.duration.toTimeDuration

class TripLegItem(
    transfer: OrderTripTransfer,
    getFormattedTransferDuration: TripDurationFormatterHolder
) : TicketDetailsItem() {

    val transfer = transfer

    val durationText =
        getFormattedTransferDuration.context.getString(
            StringResources.trip_details_interconnection_message,
            *arrayOf<Any>(getFormattedTransferDuration.getFormattedTripDuration.formatDuration(toTimeDuration(transfer.duration))))
}
