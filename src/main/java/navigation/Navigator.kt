package navigation

import android.content.Intent
import destinations.Destination
import org.threeten.bp.LocalDate

/**
 * The ticket screens' navigator: [tickets] gives the context the ticket screens are started from.
 * [kind] is its number in the app's wiring (2 for the ticket overview) and selects nothing here.
 */
class Navigator(@Suppress("unused") private val kind: Int, val tickets: TicketsNavigator) {

    /**
     * Opens [destination]: the exploration map (CaldaLioActivity, named by class name since it builds with
     * the core) starts for today with no product type chosen.
     */
    fun navigate(destination: Destination) {
        if (destination == Destination.EXPLORATION_MAP) {
            val context = tickets.context
            context.startActivity(
                Intent().setClassName(context, "de.braberio.exploration.ui.caldalio.CaldaLioActivity")
                    .putExtra("departure_date", LocalDate.now())
                    .putParcelableArrayListExtra("selected_product_types", ArrayList())
            )
        }
    }
}
