/*
 * Holds two top-level slot lambdas: a passenger row drawer and an upper-cased additional luggage
 * button label.
 */
package app.ticketdetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import passengers.PassengerUiModel
import resources.R
import rows.PassengerRow

val passengerRowContent: @Composable (PassengerUiModel) -> Unit = { uiModel ->
    PassengerRow(uiModel)
}

/**
 * uppercase() applies invariant-locale rules, not the device locale.
 */
val additionalLuggageButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.home_post_booking_additional_luggage_button).uppercase())
}
