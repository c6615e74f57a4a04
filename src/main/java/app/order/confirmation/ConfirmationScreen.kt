/*
 * Renders the order-reference row from the UI model's state and hosts that model's snackbar.
 * ConfirmationScreen collects the model's state flow and shows OrderIdentifier only while the
 * state is Available. Tapping the row calls the model's copyToClipboard, which updates that same
 * flow and sends the message that ScaffoldSnackbarHost displays.
 */
package app.order.confirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resource.ids.StringResources
import app.resources.Drawables
import app.theme.AppTheme
import theme.LocalSpacing
import app.ui.snackbar.ScaffoldSnackbarHost

@Composable
fun ConfirmationScreen(
    uiModel: ConfirmationUiModel,
    scaffoldState: ScaffoldState,
    modifier: Modifier,
) {
    // Collection follows the lifecycle, pausing while it is not active. The model's flow starts as
    // Unavailable, so nothing renders until Available is emitted.
    val remainingCapacity by uiModel.stateFlow.collectAsStateWithLifecycle()

    // Shows each message from the model's events as a short snackbar on the given scaffold.
    ScaffoldSnackbarHost(
        scaffoldState = scaffoldState,
        snackbarBroadcast = uiModel.events,
        snackbarDuration = SnackbarDuration.Short,
    )

    // Copying the delegated state into a local val lets the smart cast to Available apply inside
    // the branch.
    when (val internalRemainingCapacity = remainingCapacity) {
        is Available -> {
            OrderIdentifier(
                value = internalRemainingCapacity.orderReference,
                modifier = modifier,
                onClick = uiModel::copyToClipboard,
            )
        }

        // Unavailable draws nothing, though the snackbar host above stays active.
        RemainingCapacity.Unavailable -> {}
    }
}

@Composable
fun OrderIdentifier(
    value: String,
    onClick: (String) -> Unit,
    modifier: Modifier,
) {
    // Despite its name, this holds spacing values: spacing is used for the paddings and iconSize
    // for the copy icon.
    val textStyle = LocalSpacing.current
    // The whole row is clickable and passes back the displayed value, so the copied text is
    // exactly what is shown.
    Row(
        modifier = modifier
            .padding(textStyle.spacing)
            .clickable { onClick(value) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(StringResources.finish_payment_booking_number_hint),
            style = AppTheme.typography.material.h6,
            color = AppTheme.colors.palette.onBackground,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = value,
            style = AppTheme.typography.material.h6,
            color = AppTheme.colors.palette.onBackground,
            modifier = Modifier.padding(start = textStyle.spacing),
            fontWeight = FontWeight.Bold,
        )
        // Size is applied before padding, so the start padding takes space inside the iconSize box
        // rather than widening it.
        Image(
            painter = painterResource(Drawables.ic_copy),
            contentDescription = null,
            modifier = Modifier
                .size(textStyle.iconSize, textStyle.iconSize)
                .padding(start = textStyle.spacing),
        )
    }
}
