/*
 * Holds the four strings that identify and describe one ticket, and rebuilds a ticket from an
 * arguments bundle under the companion's keys.
 */
package tickets

import android.os.Bundle

/** One ticket as the ticket overview is given it in its arguments. */
data class TicketOverview(
    val orderUid: String,
    val tripUid: String,
    val title: String,
    val details: String,
) {
    companion object {
        const val KEY_ORDER_UID = "orderUid"
        const val KEY_TRIP_UID = "tripUid"
        const val KEY_TITLE = "title"
        const val KEY_DETAILS = "details"

        /**
         * A missing or null entry becomes an empty string, so an empty bundle gives a ticket with
         * four empty fields rather than failing.
         */
        fun from(arguments: Bundle): TicketOverview = TicketOverview(
            arguments.getString(KEY_ORDER_UID).orEmpty(),
            arguments.getString(KEY_TRIP_UID).orEmpty(),
            arguments.getString(KEY_TITLE).orEmpty(),
            arguments.getString(KEY_DETAILS).orEmpty(),
        )
    }
}
