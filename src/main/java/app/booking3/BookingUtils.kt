/*
 * Stateless helpers that rebuild a SearchCriteria when its origin, destination or dates change,
 * and always return a copy rather than changing the input. changeOrigin and changeDestination both
 * pass the route's country codes to CityRouteFilter to refilter the selected product types. Only
 * an origin change can re-clamp dates, because "today" is taken from the departure city's offset.
 * clampDepartureDate and clampReturnDate keep the departure date from falling before today and the
 * return date from falling before departure.
 */
package app.booking3

import org.threeten.bp.ZonedDateTime as Clock
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset as Timestamp
import app.core.misc.TaggedHolder2
import app.searchcriteria.SearchCriteria
import app.searchcriteria.SearchCriteriaCity
import rules.ParcelableSelectedProductType
import search2.CityRouteFilter

object BookingUtils {

    /**
     * Must be assigned before any read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: TaggedHolder2

    // Non-ASCII characters count as well
    fun containsLetters(value: String): Boolean {
        // Returns true on the first match; an empty string or one of only digits, spaces and ASCII
        // punctuation gives false.
        var containsLetters = false
        var charIndex = 0
        while (charIndex < value.length) {
            if (value[charIndex].toInt() >= 128 || Character.isLetter(value[charIndex])) {
                containsLetters = true
                break
            }
            ++charIndex
        }
        return containsLetters
    }

    fun countTravellers(searchCriteria: SearchCriteria): Int {
        var travellerCount = 0
        // Only adults who are not wheelchair selections, plus children, are counted; for example,
        // amounts of 2 adults, 1 wheelchair adult and 1 child give 3.
        val iterator: Iterator<*> = searchCriteria.selectedProductTypes.filter { (it.legacyType == "adult" && it.productType != "wheelchair") || it.legacyType == "children" }.iterator()
        while (iterator.hasNext()) {
            val productTypeSelection = iterator.next() as ParcelableSelectedProductType
            travellerCount += productTypeSelection.amount
        }
        return travellerCount
    }

    fun extractBits(number: Int, shift: Int): Int {
        // shr and and share precedence and group left to right, so the value is shifted first and
        // then masked to 5 bits (0..31); for example, 100 shr 2 is 25 and 255 shr 1 masks to 31.
        return number shr shift and 31
    }

    fun changeOrigin(searchCriteria: SearchCriteria, newDeparture: SearchCriteriaCity, cityRouteFilter: CityRouteFilter): SearchCriteria {
        val oldDeparture = searchCriteria.departureCity
        // The filter gets the old origin, new origin and current destination country codes, and
        // its result is copied into a mutable list.
        var searchCriteria = searchCriteria.copy(
            selectedProductTypes = cityRouteFilter.filterByCitiesOrDefaults(oldCityFromCountryCode = oldDeparture.countryCode, newCityFromCountryCode = newDeparture.countryCode, oldCityToCountryCode = searchCriteria.arrivalCity.countryCode, selectedSeatAndBicycleProductTypes = searchCriteria.selectedProductTypes).toMutableList(),
            departureCity = newDeparture)
        // An equal offset, including both null, leaves "today" unchanged, so the existing dates
        // stay valid; a different offset can move today by a day.
        if (oldDeparture.timeZoneOffsetInSeconds == newDeparture.timeZoneOffsetInSeconds) {
            return searchCriteria
        }
        return clampDepartureDate(searchCriteria, searchCriteria.departureDate)
    }

    fun changeDestination(searchCriteria: SearchCriteria, newDestination: SearchCriteriaCity, cityRouteFilter: CityRouteFilter): SearchCriteria {
        // Dates are not re-clamped here because today depends only on the departure city.
        return searchCriteria.copy(
            selectedProductTypes = cityRouteFilter.filterByCitiesOrDefaults(oldCityFromCountryCode = searchCriteria.departureCity.countryCode, oldCityToCountryCode = searchCriteria.arrivalCity.countryCode, newCityToCountryCode = newDestination.countryCode, selectedSeatAndBicycleProductTypes = searchCriteria.selectedProductTypes).toMutableList(),
            arrivalCity = newDestination)
    }

    fun clampDepartureDate(searchCriteria: SearchCriteria, departureDate: LocalDate): SearchCriteria {
        val offset = searchCriteria.departureCity.timeZoneOffsetInSeconds
        // Without an offset, today comes from the system default time zone.
        val today = if (offset == null) {
            LocalDate.now()
        } else {
            // Today in the departure city's time zone
            Clock.now(Timestamp.ofTotalSeconds(offset)).toLocalDate()
        }

        var departureDateClamped = departureDate
        // A departure three days ago becomes today, and a future departure is kept.
        if (departureDateClamped.isBefore(today)) {
            departureDateClamped = today
        }

        var returnDate = searchCriteria.returnDate
        var minimumReturnDate = today

        // With backwardEnabled, returnDate must be non-null or !! throws; outside departure mode
        // the existing minimumDate is kept instead of resetting it to today.
        if (searchCriteria.isDeparture) {
            if (searchCriteria.backwardEnabled && returnDate!!.isBefore(departureDateClamped)) {
                returnDate = departureDateClamped
            }
        } else {
            minimumReturnDate = searchCriteria.minimumDate
        }
        return searchCriteria.copy(
            departureDate = departureDateClamped,
            returnDate = returnDate,
            minimumDate = minimumReturnDate)
    }

    fun clampReturnDate(searchCriteria: SearchCriteria, returnDate: LocalDate): SearchCriteria {
        var searchCriteriaClamped = searchCriteria
        // In any other mode, the criteria come back unchanged; departureDate must be non-null
        // here.
        if (searchCriteria.isDeparture && searchCriteria.backwardEnabled) {
            val departureDate = searchCriteria.departureDate
            searchCriteriaClamped = searchCriteria.copy(
                returnDate = if (returnDate.isBefore(departureDate!!)) departureDate else returnDate)
        }
        return searchCriteriaClamped
    }

    fun toTriStateByte(value: Boolean?): Byte {
        // null becomes -1, true becomes 1 and false becomes 0.
        return (if (value == null) -1 else if (value) 1 else 0).toByte()
    }

    fun fromTriStateByte(value: Byte): Boolean? {
        // Any byte other than 0 or 1, including -1, decodes to null, so values round-trip with
        // toTriStateByte.
        return when (value.toLong()) {
            0L -> false
            1L -> true
            else -> null
        }
    }
}
