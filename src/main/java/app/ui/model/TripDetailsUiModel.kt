/*
 * Builds display values for a trip's stations, chips and day change from the trip details, all
 * computed once at construction.
 */
package app.ui.model

import app.resource.ids.StringResources
import app.search.model.ParcelableTripDetails as TripDetails
import brands.SelectionItem as ChipUiModel
import datetime.toLocalDate
import dateutils.toDateTime
import search.ui.Amenity
import theme.StringResolver
import org.threeten.bp.temporal.ChronoUnit
import kotlin.math.abs

data class TripDetailsUiModel(
    val getStringFromResId: StringResolver,
    val operatorChipUiModelList: ArrayList<ChipUiModel>,
    val brandChipUiModelList: ArrayList<ChipUiModel>,
    val shouldShowBrand: Boolean,
    val shouldShowOperators: Boolean,
    val tripDetails: TripDetails,
    val stationsClicked: Amenity
) {
    val departureStationName = tripDetails.departureStation.name
    val arrivalStationName = tripDetails.arrivalStation.name

    /**
     * Brand chips take priority over operator chips. With neither flag set the list is empty, and
     * distinctBy keeps the first chip of each label.
     */
    val uniqueChipUiModels = when {
        shouldShowBrand -> {
            brandChipUiModelList
        }
        !shouldShowOperators -> {
            emptyList<ChipUiModel>()
        }
        else -> {
            operatorChipUiModelList
        }
    }.distinctBy { it.label }

    val hasChips = uniqueChipUiModels.isNotEmpty()

    val nextDayLabel = with(tripDetails) {
        val departureDateTime = departureParcelableDateTime.toDateTime()
        val arrivalDateTime = arrivalParcelableDateTime.toDateTime()
        val departureDate = departureDateTime.toLocalDate()
        val arrivalDate = arrivalDateTime.toLocalDate()
        // Counts calendar days between the local dates, not elapsed hours. Departing at 23:30 and
        // arriving at 00:10 the next day gives 1 and the resolved label, while a same-day arrival
        // gives the empty string.
        abs(ChronoUnit.DAYS.between(departureDate, arrivalDate)).toInt().takeIf { it > 0 }
            ?.let {
                getStringFromResId(StringResources.accessibility_next_day)
            } ?: ""
    }
}
