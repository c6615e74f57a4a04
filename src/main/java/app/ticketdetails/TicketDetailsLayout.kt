/*
 * Builds the body of the passengers and extras card as a composable lambda. The body holds a bold
 * title, one row per passenger, an optional button, a divider and then one row per extra.
 * Passengers and extras arrive as State objects and are read inside the lambda, so the content
 * recomposes when either changes. Drawing of each item is delegated to the supplied content
 * lambdas.
 */
package app.ticketdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import passengers.ExtraUiModel
import passengers.PassengerUiModel
import passengers.PassengersAndExtrasUiModel
import resources.R
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import theme.Spacing

internal fun ticketDetailsLayout(
    spacing: Spacing,
    passengers: State<List<PassengerUiModel>>,
    uiModel: PassengersAndExtrasUiModel,
    extras: State<List<ExtraUiModel>>,
    passengerContent: @Composable (PassengerUiModel) -> Unit,
    extraContent: @Composable (ExtraUiModel) -> Unit
): @Composable () -> Unit = {
    Column(modifier = Modifier.padding(spacing.xxLarge)) {
        Text(
            text = stringResource(R.string.ticket_details_passengers_and_extras_title),
            modifier = Modifier.padding(bottom = spacing.large),
            style = LocalAppTypography.current.material.subtitle1,
            fontWeight = FontWeight.Bold,
            color = LocalAppColors.current.content.primary
        )
        // Reading passengers.value here subscribes this composition to the state. An empty list
        // leaves only the title above the button and divider.
        for (passenger in passengers.value) {
            passengerContent(passenger)
        }
        // Visibility comes from the model's own state, so the button can appear or vanish without
        // the passenger list changing.
        val isButtonVisible by uiModel.isButtonVisible.collectAsState()
        if (isButtonVisible) {
            // The click handler is remembered per model, so a new model yields a freshly bound
            // onButtonClick. The empty PaddingValues removes the button's default inner padding.
            TextButton(
                onClick = remember(uiModel) { uiModel::onButtonClick },
                modifier = Modifier.padding(bottom = spacing.medium),
                contentPadding = PaddingValues(),
                content = passengersSectionButtonLabel
            )
        }
        // The divider is drawn even when the extras list is empty.
        Divider(modifier = Modifier.fillMaxWidth().padding(top = spacing.small))
        for (extra in extras.value) {
            extraContent(extra)
        }
    }
}
