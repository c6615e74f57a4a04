package app.booking3

import app.model2.SelectedProductType
import app.search.model.ParcelableSearchParams
import app.search.model.ParcelableSearchParamsCity
import app.searchcriteria.ParcelableSearchCriteria
import app.searchcriteria.ParcelableSearchCriteriaCity
import rules.ParcelableSelectedProductType
import search.SearchCriteria
import search.SearchCriteriaCity

/**
 * Converts the search mask's criteria between the parcelable form the screens hand on, the form
 * SearchPreferences stores, and the search parameters the search results start from.
 */
object SearchCriteriaMapper {

    /** The criteria as SearchPreferences stores them. */
    @JvmStatic
    fun map(criteria: ParcelableSearchCriteria): SearchCriteria = SearchCriteria(
        criteria.selectedProductTypes.map { SelectedProductType(it.productType, it.legacyType, it.amount) },
        criteria.departureCity.toCity(),
        criteria.arrivalCity.toCity(),
        criteria.departureDate,
        criteria.backwardEnabled,
        criteria.returnDate,
        criteria.minimumDate,
        criteria.isDeparture,
    )

    /** Stored criteria as the search mask holds them. */
    fun toSearchCriteria(criteria: SearchCriteria): ParcelableSearchCriteria = ParcelableSearchCriteria(
        criteria.selectedProductTypes.map { ParcelableSelectedProductType(it.productType, it.legacyType, it.amount) }.toMutableList(),
        criteria.departureCity.toParcelable(),
        criteria.arrivalCity.toParcelable(),
        criteria.departureDate,
        criteria.backwardEnabled,
        criteria.returnDate,
        criteria.minimumDate,
        criteria.isDeparture,
    )

    /** The search of the outbound leg, from stored criteria. */
    fun toParcelable(criteria: SearchCriteria): ParcelableSearchParams = toSearchParams(toSearchCriteria(criteria))

    /**
     * The search of the outbound leg: its day is the departure date, with the return date only
     * when a return is searched too.
     */
    fun toSearchParams(criteria: ParcelableSearchCriteria): ParcelableSearchParams = ParcelableSearchParams(
        criteria.departureCity.toSearchParamsCity(),
        criteria.arrivalCity.toSearchParamsCity(),
        criteria.departureDate,
        if (criteria.backwardEnabled) criteria.returnDate else null,
        criteria.minimumDate,
        false,
        criteria.selectedProductTypes.toList(),
    )

    private fun ParcelableSearchCriteriaCity.toCity() =
        SearchCriteriaCity(name, id, uid, slug, countryCode, subdivisionCode, timeZoneOffsetInSeconds)

    private fun SearchCriteriaCity.toParcelable() =
        ParcelableSearchCriteriaCity(name, id, uid, slug, countryCode, subdivisionCode, timeZoneOffsetInSeconds)

    private fun ParcelableSearchCriteriaCity.toSearchParamsCity() = ParcelableSearchParamsCity(id, slug, name)
}
