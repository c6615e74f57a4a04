/*
 * Invoking it returns one fragment value chosen by caseId: the view model, the arguments, two
 * order ids, a station flag, or otherwise a new TicketPagerAdapter.
 */
package ticketdetails

import kotlin.jvm.functions.Function0

class FragmentArgumentGetter(
    val fragment: TicketDetailsFragment,
    val caseId: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            fragment.binding.viewModel
        }
        1 -> {
            fragment.requireArguments()
        }
        2 -> {
            // Both uid lookups throw NullPointerException when their key is missing from the
            // bundle.
            fragment.orderUidArgument.value.getString("order_item_uid")!!
        }
        3 -> {
            fragment.orderUidArgument.value.getString("order_trip_item_uid")!!
        }
        4 -> {
            fragment.orderUidArgument.value.getBoolean("show_departure_station_location")
        }
        else -> {
            TicketPagerAdapter(fragment)
        }
    }
}
