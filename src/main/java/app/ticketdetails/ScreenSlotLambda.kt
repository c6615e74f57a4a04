/*
 * Factories that turn a dependency holder and a Modifier into composable slot lambdas. Each lambda
 * unpacks the fields it needs and forwards them, with the ui model or view model it receives, to
 * one screen or section composable. A parent calls the lambda with the model. The checklist
 * factories remember their callback references keyed on the actions or dependencies object. A
 * different holder therefore yields a new callback, while the same holder keeps the callback
 * stable.
 */
package app.ticketdetails

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.util.fastForEach
import checklist.ChecklistDependencies
import checklist.ChecklistHeader
import checklist.ChecklistHeaderActions
import checklist.ChecklistHeaderUiModel
import checklist.ChecklistItem
import checklist.ChecklistItemActions
import checklist.ChecklistItemUiModel
import checklist.ChecklistScreen
import orders.checklist.ChecklistViewModel
import common.TagChip
import common.TicketInfoDependencies
import extralist.ExtraListDependencies
import extrarows.ExtraRow
import extras.ExtrasUiModel
import extrasection.ExtrasSectionDependencies
import app.support2.TicketDetailsDependencies
import n0.G1_2
import passengers.ExtraUiModel
import passengers.PassengersAndExtrasUiModel
import app.ticketdetails.TicketDetailsScreen
import sections.PassengersAndExtrasDependencies
import tags.TagsUiModel
import theme.Spacing
import ticket.TicketCode
import ticket.TicketCodeUiModel
import ticket.TicketScreen
import ticket.TicketViewModel
import ticketdeps.TicketScreenDependencies
import ticketinfo.TicketInfoUiModel

/**
 * Fields are read from the holder each time the lambda is composed, and they are passed
 * positionally in this order: passenger list, actions, extra list.
 */
internal fun passengersAndExtrasContent(
    dependencies: PassengersAndExtrasDependencies,
    modifier: Modifier
): @Composable (PassengersAndExtrasUiModel) -> Unit = { uiModel ->
    PassengersAndExtrasCard(
        uiModel,
        dependencies.passengerList,
        dependencies.actions,
        dependencies.extraList,
        modifier
    )
}

/**
 * The three section dependency holders are passed unchanged, so the screen builds its own section
 * lambdas from them.
 */
internal fun ticketDetailsScreenContent(
    dependencies: TicketDetailsDependencies,
    modifier: Modifier
): @Composable (TicketDetailsViewModel) -> Unit = { viewModel ->
    TicketDetailsScreen(
        viewModel,
        dependencies.passengersAndExtras,
        dependencies.ticketInfo,
        dependencies.extras,
        modifier
    )
}

/**
 * The browser opener and actions are taken from the holder. Link handling itself happens inside
 * TicketDetailsSection.
 */
internal fun ticketDetailsSectionContent(
    dependencies: TicketInfoDependencies,
    modifier: Modifier
): @Composable (TicketInfoUiModel) -> Unit = { uiModel ->
    TicketDetailsSection(uiModel, dependencies.goToBrowserOrCustomTabs, dependencies.actions, modifier)
}

internal fun extraRowContent(
    dependencies: ExtraListDependencies,
    modifier: Modifier
): @Composable (ExtraUiModel) -> Unit = { uiModel ->
    ExtraRow(uiModel, dependencies.actions, modifier)
}

/**
 * Unlike the others, this factory takes the model up front and returns FlowRow content. Each chip
 * gets medium horizontal padding and is centred vertically within its line. fastForEach walks the
 * tags list by index instead of through an iterator.
 */
@OptIn(ExperimentalLayoutApi::class)
internal fun tagChipsContent(
    uiModel: TagsUiModel,
    spacing: Spacing
): @Composable FlowRowScope.() -> Unit = {
    uiModel.tags.fastForEach { tag ->
        TagChip(
            tag,
            Modifier
                .padding(horizontal = spacing.medium)
                .align(Alignment.CenterVertically)
        )
    }
}

internal fun extrasSectionContent(
    dependencies: ExtrasSectionDependencies,
    modifier: Modifier
): @Composable (ExtrasUiModel) -> Unit = { uiModel ->
    ExtrasSection(uiModel, dependencies.actions, modifier)
}

/**
 * The state argument is passed unchanged to TicketCode, together with the model.
 */
internal fun ticketCodeContent(
    state: G1_2,
    modifier: Modifier
): @Composable (TicketCodeUiModel) -> Unit = { uiModel ->
    TicketCode(uiModel, state, modifier)
}

internal fun ticketScreenContent(
    dependencies: TicketScreenDependencies,
    modifier: Modifier
): @Composable (TicketViewModel) -> Unit = { viewModel ->
    TicketScreen(viewModel, dependencies.measurement, dependencies.navigator, modifier)
}

/**
 * Keyed on actions, so the bound onHeaderClick reference is rebuilt only when a different actions
 * object is supplied. Otherwise ChecklistHeader's click parameter stays stable.
 */
internal fun checklistHeaderContent(
    actions: ChecklistHeaderActions,
    modifier: Modifier
): @Composable (ChecklistHeaderUiModel) -> Unit = { uiModel ->
    val onClick = remember(actions) { actions::onHeaderClick }
    ChecklistHeader(uiModel, onClick, modifier)
}

/**
 * Same keying as the header: the onItemClick reference changes only with the actions object.
 */
internal fun checklistItemContent(
    actions: ChecklistItemActions,
    modifier: Modifier
): @Composable (ChecklistItemUiModel) -> Unit = { uiModel ->
    val onItemClick = remember(actions) { actions::onItemClick }
    ChecklistItem(uiModel, onItemClick, modifier)
}

/**
 * Item and header actions are passed as whole objects, while onClose is a method reference bound
 * to the dependencies object and remembered against it.
 */
internal fun checklistScreenContent(
    dependencies: ChecklistDependencies,
    modifier: Modifier
): @Composable (ChecklistViewModel) -> Unit = { viewModel ->
    val itemActions = dependencies.itemActions
    val onClose = remember(dependencies) { dependencies::onClose }
    ChecklistScreen(viewModel, itemActions, dependencies.headerActions, onClose, modifier)
}
