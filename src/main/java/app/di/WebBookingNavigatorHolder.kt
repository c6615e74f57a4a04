/*
 * Holds the ExternalBookingNavigator that ProviderFactory index 0 supplies.
 */
package app.di

import app.booking.ExternalBookingNavigator

class WebBookingNavigatorHolder(
    val webBookingExternalNavigator: ExternalBookingNavigator
)
