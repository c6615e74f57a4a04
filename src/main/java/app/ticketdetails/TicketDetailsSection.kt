/*
 * Renders the ticket information card and routes the model's link events to a url opener. The
 * handler is remembered against the opener and the current Context, and CollectEvents feeds it the
 * model's events. The items state is then drawn, one row per entry, in a Card with medium vertical
 * gaps.
 */
package app.ticketdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import browser.GoToBrowserOrCustomTabs
import events.CollectEvents
import theme.LocalSpacing
import ticketinfo.TicketInfoItemUiModel
import ticketinfo.TicketInfoUiModel

@Composable
fun TicketDetailsSection(
    uiModel: TicketInfoUiModel,
    goToBrowserOrCustomTabs: GoToBrowserOrCustomTabs,
    actions: TicketDetailsActions,
    modifier: Modifier
) {
    val context = LocalContext.current
    // Links emitted by the model are opened in the browser or in custom tabs.
    val onUrl = remember(goToBrowserOrCustomTabs, context) {
        { url: String -> goToBrowserOrCustomTabs(context, url) }
    }
    // Each event from the model reaches onUrl, which captures context. A new Context or opener
    // therefore rebuilds the handler passed here.
    CollectEvents(uiModel.events, onUrl)
    val spacing = LocalSpacing.current
    // Remembered once with no keys. Items get a plain Modifier, while the caller's modifier styles
    // only the card.
    val itemContent = remember<@Composable (TicketInfoItemUiModel) -> Unit> {
        ticketInfoItemContent(Modifier)
    }
    // A new items list from the model recomposes the card. An empty list leaves it empty.
    val items by uiModel.items.collectAsState()
    Card(
        modifier = modifier
            .padding(start = spacing.large, top = spacing.large, end = spacing.large)
            .fillMaxWidth()
    ) {
        // spacedBy puts the medium gap only between items, with none before the first or after the
        // last.
        Column(verticalArrangement = Arrangement.spacedBy(spacing.medium)) {
            items.forEach { item -> itemContent(item) }
        }
    }
}
