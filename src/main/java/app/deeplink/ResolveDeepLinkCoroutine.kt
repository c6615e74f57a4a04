/*
 * Turns a link's query parameters into a search. The city codes pick a connection, the passenger
 * counts are matched against the cached product list, and the ride dates are parsed and clamped
 * into SearchCriteria. The outcome is one of four results: Unresolved, ExternalResolution,
 * PartiallyResolved or Resolved. ResolveDeepLinkCoroutine wraps the same work as a suspend
 * function of a CoroutineScope, so it can be handed to a dispatcher.
 */
package app.deeplink

import org.threeten.bp.LocalDate
import app.booking3.BookingUtils
import app.config4.BusOperator
import app.dateformat.DateFormats
import app.searchcriteria.SearchCriteria
import app.util.mappers.ModelMappers
import connection.ConnectionSuccess
import kotlinx.coroutines.CoroutineScope
import rules.ParcelableSelectedProductType
import rules.toSelectedList

/**
 * The criteria start with today as the departure, return and minimum dates. The link's own dates
 * enter only through the two clamp calls.
 */
internal suspend fun RedirectDependencies.resolveDeepLink(deepLinkData: DeepLinkData): ResolutionResult {
    val params = deepLinkData.params
    // This returns early only when both cities are missing or blank; one city alone is enough to
    // continue.
    if (params["departureCity"].isNullOrBlank() && params["arrivalCity"].isNullOrBlank()) {
        return Unresolved
    }
    // A numeric city id is only kept when it is a positive number
    val departureCityCode = params["departureCity"]
        ?.takeIf { value -> !ModelMappers.isAllDigits(value) || (value.toLongOrNull() ?: 0L) > 0L }
    // When isAllDigits accepts a value, the value is kept only if it parses to a Long above zero.
    // For example, "0" gives 0 and is dropped, and a digit string too long for a Long gives null,
    // counts as 0 and is dropped. Values that isAllDigits rejects pass unchanged, and a dropped
    // code is passed on as null.
    val arrivalCityCode = params["arrivalCity"]
        ?.takeIf { value -> !ModelMappers.isAllDigits(value) || (value.toLongOrNull() ?: 0L) > 0L }
    // Any non-success load gives Unresolved; a success ends as Resolved only if the
    // clamped criteria are valid, otherwise as PartiallyResolved.
    return when (val result = linkParser.loadConnectionDetails(departureCityCode, arrivalCityCode)) {
        is ConnectionSuccess ->
            // Greyhound does not support connections from or to India
            if (configProvider.resolveFlavor() == BusOperator.Greyhound && ("IN".equals(result.connectionDetails.fromCity?.countryCode, ignoreCase = true) || "IN".equals(result.connectionDetails.toCity?.countryCode, ignoreCase = true)))
                // This is returned before any passenger or date parameter is read.
                ExternalResolution
            else {
                // A cached product becomes a selection only if the link has a parameter named by
                // its product code holding a count above zero. For example, "2" selects two, while
                // "0", "-3" or "two" select nothing.
                sessionStore.loadCachedOrDefault().mapNotNull { (productCode, passengerType) ->
                        if (params.containsKey(productCode)) {
                            val productType = passengerType.type
                            val passengerAmount = params.getValue(productCode).toIntOrNull() ?: 0
                            if (passengerAmount > 0) {
                                ParcelableSelectedProductType(productCode, productType, passengerAmount)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    .toSelectedList()
                    .let { selectedProductTypes ->
                        SearchCriteria(
                            selectedProductTypes = selectedProductTypes,
                            departureCity = result.connectionDetails.fromCity.toSearchCriteriaCity(),
                            arrivalCity = result.connectionDetails.toCity.toSearchCriteriaCity(),
                            departureDate = LocalDate.now(),
                            backwardEnabled = params.containsKey("backRideDate"),
                            returnDate = LocalDate.now(),
                            minimumDate = LocalDate.now(),
                            isDeparture = true
                        )
                    }
                    .let { searchCriteria ->
                        BookingUtils.clampDepartureDate(
                            searchCriteria,
                            if (params.containsKey("rideDate")) try {
                                // An unparsable rideDate falls back to LocalDate.now(), the same as a
                                // missing one.
                                LocalDate.parse(
                                    params["rideDate"],
                                    DateFormats.dottedDate
                                )
                            } catch (e: Exception) {
                                LocalDate.now()
                            } else {
                                LocalDate.now()
                            }
                        )
                    }
                    .let { searchCriteria ->
                        BookingUtils.clampReturnDate(
                            searchCriteria = searchCriteria,
                            returnDate = if (params.containsKey("backRideDate")) try {
                                // backRideDate is read the same way as rideDate. Its presence
                                // alone has already set backwardEnabled, even when it fails to
                                // parse and falls back to today.
                                LocalDate.parse(params["backRideDate"], DateFormats.dottedDate)
                            } catch (e: Exception) {
                                LocalDate.now()
                            } else {
                                LocalDate.now()
                            }
                        )
                    }
                    .let { searchCriteria -> if (searchCriteria.isValid) Resolved(searchCriteria) else PartiallyResolved(searchCriteria) }
            }
        else ->
            Unresolved
    }
}

/** The resolution of one link as the coroutine that the trip resolver runs on its dispatcher. */
internal class ResolveDeepLinkCoroutine(
    private val dependencies: RedirectDependencies,
    private val deepLinkData: DeepLinkData,
) : suspend (CoroutineScope) -> ResolutionResult {
    /**
     * The scope is unused; the result comes entirely from resolveDeepLink.
     */
    override suspend fun invoke(scope: CoroutineScope): ResolutionResult = dependencies.resolveDeepLink(deepLinkData)
}
