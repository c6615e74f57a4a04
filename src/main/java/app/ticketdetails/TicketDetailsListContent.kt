/*
 * Builds the lazy list for the ticket details sections as a function object over LazyListScope. It
 * adds the header item, then the optional section item when showOptional is true, and then the
 * footer item. Each item reads its model from viewModel when that item composes.
 */
package app.ticketdetails

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.footersection.FooterSectionUiModel
import app.optionalsection.OptionalSectionUiModel
import app.tripdetails.TripDetailsUiModel

class TicketDetailsListContent(
    val showOptional: Boolean,
    val headerContent: @Composable (TripDetailsUiModel) -> Unit,
    val viewModel: TripDetailsViewModel,
    val optionalContent: @Composable (OptionalSectionUiModel) -> Unit,
    val extraContent: @Composable (FooterSectionUiModel) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            headerContent(viewModel.tripDetailsUiModel)
        }

        // showOptional is fixed when the object is built, so a change in visibility needs a new
        // instance; TicketDetailsSectionsContent keys its remember on it for that reason.
        if (showOptional) {
            lazyListScope.item {
                optionalContent(viewModel.optionalSectionUiModel)
            }
        }

        lazyListScope.item {
            extraContent(viewModel.footerSectionUiModel)
        }
    }
}
