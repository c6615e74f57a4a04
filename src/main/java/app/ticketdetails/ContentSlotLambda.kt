/*
 * Builds composable slot lambdas that bind a fixed Modifier to a shared component, so a caller can
 * remember one lambda and call it with only the model. The summary variant also supplies a
 * do-nothing action handler.
 */
package app.ticketdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import infoblocks.InfoBlock
import infoitems.TicketInfoItem
import rows.InfoBlockRow
import taglist.TagsSection
import tags.TagsUiModel
import ticket.TicketSummary
import ticket.TicketSummaryUiModel
import ticketinfo.TicketInfoItemUiModel

internal fun ticketInfoItemContent(modifier: Modifier): @Composable (TicketInfoItemUiModel) -> Unit =
    { uiModel -> TicketInfoItem(uiModel, modifier) }

internal fun infoBlockContent(modifier: Modifier): @Composable (InfoBlock) -> Unit =
    { infoBlock -> InfoBlockRow(infoBlock, modifier) }

internal fun tagsContent(modifier: Modifier): @Composable (TagsUiModel) -> Unit =
    { uiModel -> TagsSection(uiModel, modifier) }

internal fun ticketSummaryContent(modifier: Modifier): @Composable (TicketSummaryUiModel) -> Unit =
    { uiModel ->
        val onAction = remember { { _: Any?, _: Any? -> } }
        TicketSummary(uiModel, onAction, modifier)
    }
