/*
 * Renders the rebooking part of the order confirmation. rebookingScreen observes OrderState's UI
 * flow, and when a RebookingAvailable state arrives it draws a collapsible card from that state's
 * info block. Tapping a link in the card's HTML calls OrderState.onRebookingLinkClicked.
 * Navigation happens separately: when a GoToRebooking event comes through the event channel, the
 * navigateToRebooking callback is invoked with the current Context.
 */
package app.order.confirmation

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow

import app.designsystem.R
import app.rebook.RebookingUrl

import effects.OnEffectWhenConsumed

import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import theme.LocalSpacing

@Composable
fun rebookingInfoCard(title: String, info: String, onClick: () -> Unit, modifier: Modifier) {
    // The card starts expanded, and rememberSaveable keeps the user's choice across recreation
    // such as rotation.
    var infoBlockExpanded by rememberSaveable { mutableStateOf(true) }
    val spacing = LocalSpacing.current
    // The expand icon is turned 180 degrees while the card is expanded and drawn unrotated when it
    // is collapsed.
    val rotation = if (infoBlockExpanded) 180f else 0f
    Column {
        // The whole row, not just the icon, toggles the card, and the caller's modifier is applied
        // only to this row.
        Row(
            modifier = modifier.clickable { infoBlockExpanded = !infoBlockExpanded }.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.padding(
                    start = spacing.contentPadding,
                    top = spacing.contentPadding,
                    bottom = spacing.contentPadding,
                ),
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalAppTypography.current.material.subtitle1,
            )
            // The weighted spacer takes the free width, which pushes the icon to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painterResource(R.drawable.ic_expand),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = spacing.contentPadding, end = spacing.contentPadding)
                    .rotate(rotation)
            )
        }
        if (infoBlockExpanded) {
            // The listener is keyed on onClick, so it is rebuilt only when the callback changes.
            // Every link in the HTML triggers the same onClick, whichever link was tapped.
            val linkListener = remember(onClick) { LinkInteractionListener { onClick() } }
            BasicText(
                text = AnnotatedString.fromHtml(
                    info,
                    TextLinkStyles(SpanStyle(color = LocalAppColors.current.link)),
                    linkListener,
                ),
                modifier = Modifier.padding(
                    start = spacing.contentPadding,
                    end = spacing.contentPadding,
                    bottom = spacing.contentPadding,
                ),
                style = LocalAppTypography.current.material.body1,
            )
        }
        // The divider is drawn in both states, so it still closes off the card when it is
        // collapsed.
        Divider(modifier = Modifier.fillMaxWidth())
    }
}

@Composable
internal fun rebookingScreen(
    uiModel: OrderState,
    navigateToRebooking: (Context, RebookingUrl) -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // Only GoToRebooking is handled; the Context read above is the one passed to
    // navigateToRebooking.
    OnEffectWhenConsumed(uiModel.eventChannel) { action ->
        when (action) {
            is GoToRebooking -> navigateToRebooking(context, action.rebookingUrl)
        }
    }
    // AmenitiesView draws nothing, so the screen stays empty until a RebookingAvailable state is
    // collected.
    when (val state = uiModel.uiFlow.collectAsState().value) {
        AmenitiesView -> { } // Do nothing
        is RebookingAvailable -> rebookingInfoCard(
            title = state.infoBlock.title,
            info = state.infoBlock.html,
            onClick = uiModel::onRebookingLinkClicked,
            modifier = modifier,
        )
    }
}
