/*
 * Wraps a single external booking navigator as a public property.
 */
package app.di

import app.booking.ExternalBookingNavigator

class SearchResultsNavigator(
    val webBookingExternalNavigator: ExternalBookingNavigator,
)
