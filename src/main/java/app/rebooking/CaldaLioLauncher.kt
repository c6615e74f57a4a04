package app.rebooking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.activity.result.ActivityResultLauncher

import app.rti.codec.RtiHelper
import de.braberio.connections.data.rti.entity.ParcelableTripMetadata
import app.searchcriteria.SearchCriteria
import de.braberio.connections.ui.autocomplete.city.CityPickerActivity
import de.braberio.exploration.ui.caldalio.CaldaLioActivity
import de.braberio.orders.ui.ticketdetails.TicketDetailsActivity
import de.braberio.search.ui.producttypes.ChooseProductTypeActivity

import javax.inject.Inject

import org.threeten.bp.LocalDate as CalendarDate
import search2.RouteResolver

class CaldaLioLauncher @Inject constructor(
    val getCountryPassengerRuleCodes: RouteResolver,
) {

    /** Opens the city picker for the departure city; the city chosen comes back through [launcher]. */
    fun goToDepartureCityPickerFromHomeScreen(context: Context, launcher: ActivityResultLauncher<Any>) =
        launcher.launch(Intent(context, CityPickerActivity::class.java).putExtra("is_departure", true))

    /** Opens the city picker for the arrival city, given the departure city's uid once one is chosen. */
    fun goToArrivalCityPickerFromHomeScreen(context: Context, launcher: ActivityResultLauncher<Any>, cityFromUid: String?) {
        val intent = Intent(context, CityPickerActivity::class.java).putExtra("is_departure", false)
        if (cityFromUid != null) intent.putExtra("departure_city_uid", cityFromUid)
        launcher.launch(intent)
    }

    /** Opens the choice of product types for the route of [criteria], starting from its selection. */
    fun goToProductTypesSelection(context: Context, criteria: SearchCriteria, launcher: ActivityResultLauncher<Any>) =
        launcher.launch(
            Intent(context, ChooseProductTypeActivity::class.java)
                .putParcelableArrayListExtra("selected_types_extra", ArrayList(criteria.selectedProductTypes))
                .putExtra("country_from_extra", criteria.departureCity.countryCode)
                .putExtra("country_to_extra", criteria.arrivalCity.countryCode)
        )

    /** Opens a trip's ticket details; a rebooking or update chosen there comes back through [ticketDetailsLauncher]. */
    fun goToTripDetails(context: Context, orderUid: String, orderTripUid: String, ticketDetailsLauncher: ActivityResultLauncher<Any>) =
        ticketDetailsLauncher.launch(
            Intent(context, TicketDetailsActivity::class.java)
                .putExtra("order_item_uid", orderUid)
                .putExtra("order_trip_item_uid", orderTripUid)
        )

    /** Opens the real-time info of a booked trip. */
    fun goToRti(activity: Activity, tripMetaData: ParcelableTripMetadata, orderReference: String) =
        activity.startActivity(RtiHelper.createRtiIntent(activity, tripMetaData, orderReference = orderReference))

    companion object {
        /**
         * JvmStatic lets Java callers invoke this as a static method on the class.
         */
        @JvmStatic
        fun launchCaldaLio(
            caldaLioLauncher: ActivityResultLauncher<in Intent>,
            context: Context,
            departureDate: CalendarDate,
            productTypes: List<Parcelable>
        ) {
            val intent = Intent(context, CaldaLioActivity::class.java)
            // These key strings must stay in step with whatever reads the extras.
            intent.putExtra("departure_date", departureDate)
            // The list is copied into an ArrayList because putParcelableArrayListExtra only
            // accepts ArrayList.
            intent.putParcelableArrayListExtra("selected_product_types", ArrayList(productTypes))
            caldaLioLauncher.launch(intent, null)
        }
    }
}
