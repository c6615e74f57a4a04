/*
 * Combines the stored children consent, the resolved app flavor and the country list from
 * TrackingHelper into one eligibility answer. Every input is read again on each call, and invoke
 * lets callers use an instance as a plain function.
 */
package app.eligibility

import javax.inject.Inject

import app.booking.holder.BookingRepositoryHolder
import app.config4.AppFlavorResolver
import app.config4.BusOperator
import search.prefs.SearchPreferences
import app.tracking.TrackingHelper

import search.SearchCriteria

class TravelEligibilityCheck @Inject constructor(
    val childrenConsentStore: BookingRepositoryHolder,
    val getAppFlavor: AppFlavorResolver,
    val searchCriteriaStore: SearchPreferences,
    val getNonEuropeanCountries: TrackingHelper,
) {
    /**
     * Returns true only when consent is granted, the flavor is BusOperator.Braberio, and neither
     * city's country code is in the supportedCountries list.
     */
    fun isEligibleForBraberioTravel(): Boolean {
        val nonEuropeanCountries = nonEuropeanCountriesChecker()
        val criteria = searchCriteriaChecker()
        val childrenConsentGranted = childrenConsentChecker()
        // Example: with the list ["CH"] and a search departing from a "CH" city, any() matches, so
        // the result is false even when consent is granted and the flavor is right.
        return childrenConsentGranted
                && appFlavorChecker() === BusOperator.Braberio
                && !(nonEuropeanCountries.any { countryCode ->
            countryCode == criteria.arrivalCity.countryCode || countryCode == criteria.departureCity.countryCode
        })
    }

    /** The checkout's children consent asks this as isChildrenConsentNeeded(). */
    operator fun invoke(): Boolean = isEligibleForBraberioTravel()

    /**
     * An unset value counts as no consent.
     */
    private fun childrenConsentChecker(): Boolean = childrenConsentStore.repository
        .let { if (it.isSet()) it.get() else false }

    private fun appFlavorChecker(): BusOperator = getAppFlavor.resolveFlavor()

    private fun searchCriteriaChecker(): SearchCriteria = searchCriteriaStore.loadState()

    /**
     * Called on the TrackingHelper type, not on the injected getNonEuropeanCountries instance.
     */
    private fun nonEuropeanCountriesChecker(): List<String> =
        TrackingHelper.getSupportedCountries()
}
