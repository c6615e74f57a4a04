/*
 * Renders the extras card. The model's info blocks are collected as state, and each block is drawn
 * as a row, in list order, inside a padded full-width Card.
 */
package app.ticketdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import extras.ExtrasUiModel
import infoblocks.InfoBlock
import theme.LocalSpacing

@Composable
fun ExtrasSection(
    uiModel: ExtrasUiModel,
    actions: TicketDetailsActions,
    modifier: Modifier
) {
    val spacing = LocalSpacing.current
    // Remembered without keys, so the same row lambda is reused across recompositions. Each row
    // gets a plain Modifier, not the caller's.
    val blockContent = remember<@Composable (InfoBlock) -> Unit> {
        infoBlockContent(Modifier)
    }
    // The card recomposes whenever this state emits a new list. An empty list leaves an empty
    // card.
    val infoBlocks by uiModel.infoBlocks.collectAsState()
    Card(
        modifier = modifier
            .padding(start = spacing.large, top = spacing.xLarge, end = spacing.large, bottom = spacing.large)
            .fillMaxWidth()
    ) {
        Column {
            infoBlocks.forEach { infoBlock -> blockContent(infoBlock) }
        }
    }
}
