/*
 * Builds the ticket details' general info tab as one lazy Compose list. The factory returns a
 * composable lambda that captures the launcher and modifier, and GeneralInfoContent draws it for
 * whichever view model it is handed. GeneralInfoContent first starts the view model's data
 * collector, then turns the card, checklist and info-block flows into state. It passes that state
 * to the card, checklist-row and info-block composables. Checklist actions and the luggage offer
 * leave the list by opening a URL or starting the rebooking web view.
 */
package app.generalinfo

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.text.HtmlCompat
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.orders.R
import app.customtabs.CustomTabsLauncher
import app.orders.model.OrderInfoBlock
import app.ticketdetails.ObserveDataCoroutine
import app.ticketdetails.TripDetailsViewModel
import de.braberio.orders.ui.rebooking.RebookWebViewActivity
import kotlinx.coroutines.launch
import orders.checklist.ChecklistItemViewModel
import orders.checklist.GoToLuggageInfo
import orders.checklist.GoToTravelWithChildPolicy
import passengers.PassengerItemUiModel
import passengers.PassengersAndExtrasCardState
import theme.LocalSpacing

/**
 * The ticket details' general info tab: the passengers and extras card (passengers, reserved seats
 * and the additional luggage offer), the trip checklist until a day after departure, and the
 * order's other info blocks. The view model is fed the order and trip that the screen's order
 * updater publishes (ObserveDataCoroutine), once per view model.
 */
class GeneralInfoComposableFactory(private val goToBrowserOrCustomTabs: CustomTabsLauncher) : TicketDetailsGeneralInfoComposableFactory {

    /**
     * The modifier is fixed when create is called, so every use of the returned lambda lays out
     * with that same modifier.
     */
    override fun create(modifier: Modifier): @Composable (TripDetailsViewModel) -> Unit = { viewModel ->
        GeneralInfoContent(viewModel, goToBrowserOrCustomTabs, modifier)
    }
}

@Composable
private fun GeneralInfoContent(viewModel: TripDetailsViewModel, goToBrowserOrCustomTabs: CustomTabsLauncher, modifier: Modifier) {
    // Keyed on the view model, so the effect runs again only when a different view model is passed
    // in.
    LaunchedEffect(viewModel) {
        // The updates are collected once per view model; a recreated view does not start a second collector.
        if (!viewModel.isLoaded) {
            // The flag is set before the launch, so any later composition that reaches this check
            // skips it.
            viewModel.isLoaded = true
            // The collector runs in the view model's scope on its IO dispatcher, so leaving this
            // composition does not stop it.
            viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                ObserveDataCoroutine(viewModel).invoke(this)
            }
        }
    }
    val card = viewModel.passengersAndExtrasCardUiModel
    val cardState by viewModel.passengersAndExtrasState.collectAsStateWithLifecycle()
    val passengers by card.passengerItems.collectAsStateWithLifecycle()
    val luggageVisible by card.additionalLuggageVisible.collectAsStateWithLifecycle()
    val checklist = viewModel.tripChecklistUiModel
    val checklistItems by checklist.refreshSignalFlow.collectAsStateWithLifecycle()
    val tripCompleted by checklist.tripCompleted.collectAsStateWithLifecycle()
    // The remember key keeps one flow per view model, so recomposition does not build a new one.
    // The empty initial list shows no info rows until the LiveData emits.
    val infoBlocks by remember(viewModel) { viewModel.moreInfoUiModel.items.asFlow() }.collectAsStateWithLifecycle(emptyList())
    val spacing = LocalSpacing.current
    val context = LocalContext.current
    // The checklist rows' read-more links open in the browser or custom tabs (the travel requirements row has no call to action).
    LaunchedEffect(checklist) {
        // Collection runs as long as the same checklist model is passed in. Actions other than
        // these two types do nothing here.
        checklist.actions.flow.collect { action ->
            when (action) {
                is GoToLuggageInfo -> goToBrowserOrCustomTabs.openUrl(context, action.url, true)
                is GoToTravelWithChildPolicy -> goToBrowserOrCustomTabs.openUrl(context, action.url, true)
            }
        }
    }
    // Items appear in this order: the card, then the checklist title and rows, then the info
    // blocks.
    LazyColumn(
        modifier = modifier.fillMaxSize().padding(horizontal = spacing.large),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
    ) {
        item {
            PassengersAndExtrasCard(cardState, passengers, luggageVisible) {
                // The offer opens the order's luggage shop page in the rebooking web view, as the ticket list's does.
                card.additionalLuggage?.let { url ->
                    val bundle = Bundle()
                    // The URL is nested in a bundle that is put under its own extra. When
                    // additionalLuggage is null, tapping the offer does nothing.
                    bundle.putParcelable("order_rebooking_url", url)
                    context.startActivity(Intent(context, RebookWebViewActivity::class.java).putExtra("EXTRA_REBOOKING_BUNDLE", bundle))
                }
            }
        }
        // The checklist section, title included, is hidden once the trip is completed or when it
        // has no items. For example, an open trip with 3 items shows the title plus 3 rows.
        if (!tripCompleted && checklistItems.isNotEmpty()) {
            item {
                Text(
                    stringResource(R.string.trip_checklist_items_title),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.padding(top = spacing.small),
                )
            }
            items(checklistItems) { item -> ChecklistRow(item) }
        }
        // Visibility is read from the observable field with get() at composition time; the blocks
        // are added only while it is true.
        if (viewModel.moreInfoUiModel.sectionState.isVisible.get()) {
            items(infoBlocks) { block -> InfoBlockRow(block) }
        }
    }
}

@Composable
private fun PassengersAndExtrasCard(
    state: PassengersAndExtrasCardState?,
    passengers: List<PassengerItemUiModel>,
    luggageVisible: Boolean,
    onAddLuggage: () -> Unit,
) {
    val spacing = LocalSpacing.current
    Card(modifier = Modifier.fillMaxWidth().padding(top = spacing.large)) {
        Column(modifier = Modifier.padding(spacing.large), verticalArrangement = Arrangement.spacedBy(spacing.small)) {
            Text(stringResource(R.string.ticket_details_passengers_and_extras_title), style = MaterialTheme.typography.titleMedium)
            // A passenger's note line appears only when the note is neither null nor blank.
            passengers.forEach { passenger ->
                Column {
                    Text(passenger.fullName, style = MaterialTheme.typography.bodyLarge)
                    passenger.note?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
            // A null state hides the whole seat part, divider included.
            if (state != null) {
                HorizontalDivider()
                // With no seats, only the unreserved title shows. Seats ["12A", "12B"] show the
                // reserved title and then "12A, 12B".
                val seatsTitle = if (state.seats.isEmpty()) R.string.mytickets_pax_unreserved_seats_title else R.string.mytickets_pax_reserved_seats_title
                Text(stringResource(seatsTitle), style = MaterialTheme.typography.bodyMedium)
                if (state.seats.isNotEmpty()) Text(state.seats.joinToString(", "), style = MaterialTheme.typography.bodyLarge)
            }
            if (luggageVisible) {
                HorizontalDivider()
                Text(stringResource(R.string.home_post_booking_additional_luggage_message), style = MaterialTheme.typography.bodyMedium)
                TextButton(onClick = onAddLuggage) {
                    Text(stringResource(R.string.home_post_booking_additional_luggage_button).uppercase())
                }
            }
        }
    }
}

@Composable
private fun ChecklistRow(item: ChecklistItemViewModel) {
    val checked by item.isChecked.collectAsStateWithLifecycle()
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        // The new value is written to checkedState before toggledChecked is called, so it is
        // already set when that call runs.
        Checkbox(checked = checked, onCheckedChange = { value ->
            item.checkedState.value = value
            item.toggledChecked(value)
        })
        Column(modifier = Modifier.weight(1f)) {
            // A title resource of 0 means no title. The description and the call-to-action button
            // each show only when their own flag is true.
            if (item.title.get() != 0) Text(stringResource(item.title.get()), style = MaterialTheme.typography.bodyLarge)
            if (item.hasDescription.get()) Text(stringResource(item.description.get()), style = MaterialTheme.typography.bodySmall)
            if (item.hasCta.get()) {
                TextButton(onClick = item::onClick) { Text(stringResource(item.cta.get())) }
            }
        }
    }
}

@Composable
private fun InfoBlockRow(block: OrderInfoBlock) {
    val spacing = LocalSpacing.current
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = spacing.small)) {
        Text(block.title, style = MaterialTheme.typography.titleSmall)
        // The HTML is parsed in compact mode and turned into a plain string with toString, so its
        // styling is dropped. Trimming removes the line breaks the parse leaves at either end.
        Text(HtmlCompat.fromHtml(block.html, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim(), style = MaterialTheme.typography.bodyMedium)
    }
}
