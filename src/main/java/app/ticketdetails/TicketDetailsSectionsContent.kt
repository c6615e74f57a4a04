/*
 * Shows a loading indicator while the view model reports loading, and otherwise a LazyColumn
 * filled by TicketDetailsListContent. The header, optional and footer composables are built once
 * from their factories with the given modifier. The list content is rebuilt only when the view
 * model or the optional section's visibility changes.
 */
package app.ticketdetails

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.common.ui.loading.LoadingIndicator
import app.footersection.ui.FooterSectionFactory
import app.optionalsection.ui.OptionalSectionFactory
import app.tripdetails.section.TripDetailsSectionFactory

@Composable
internal fun TicketDetailsSectionsContent(
    uiModel: TripDetailsViewModel,
    tripDetailsSectionFactory: TripDetailsSectionFactory,
    modifier: Modifier,
    optionalSectionFactory: OptionalSectionFactory,
    footerSectionFactory: FooterSectionFactory
) {
    val headerContent = remember { tripDetailsSectionFactory.create(modifier) }
    val optionalContent = remember { optionalSectionFactory.create(modifier) }
    val extraContent = remember { footerSectionFactory.create(modifier) }
    // collectAsState collects for as long as this composable stays in composition, regardless of
    // the lifecycle state.
    val isLoading by uiModel.isLoading.collectAsState()
    val showOptional by uiModel.optionalSectionUiModel.isVisible.collectAsState()
    if (!isLoading) {
        // When isVisible flips, a new TicketDetailsListContent is created, so LazyColumn receives
        // a different content lambda and adds or drops the optional item.
        val content = remember(uiModel, showOptional) {
            TicketDetailsListContent(showOptional, headerContent, uiModel, optionalContent, extraContent)
        }
        LazyColumn(content = content)
    } else {
        LoadingIndicator(null)
    }
}
