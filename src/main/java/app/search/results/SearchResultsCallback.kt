/*
 * Packs eight one-argument callbacks into one class: invoke switches on id, casts the call's
 * argument and the three captured values to the types that branch expects, and runs it. The
 * branches wire the results bottom sheet, turn a date picker selection into a LocalDate, set user
 * attributes, launch an event collector, sync list state, open a file and build lazy list content.
 * Ids 0 to 6 are explicit, and any other id builds list content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search.results

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.common.state.ActiveState
import app.compose.effects.CollectEventsTask
import app.compose.effects.JobDisposer
import app.compose.items.LazyListItems
import app.compose.lazy.ListInterval
import androidx.compose.foundation.lazy.LazyListIntervalContent as LazyListContent
import app.events.EventSource
import app.files.FileViewModel
import app.files.OpenFileEvent
import app.files.OpenFileFailedTask
import app.functions.FileOpener
import app.list.ItemsController
import app.list.ItemsViewModel
import clicks.ClickAction as ViewClickListener
import app.ui.date.DateSelectionListener
import app.ui.list.KeyProvider
import app.ui.list.HeaderContent
import app.ui.list.ItemContent
import app.ui.list.ItemContentType
import app.ui.list.ItemKeySelector
import app.ui.state.ScreenState
import app.image.KeyboardHelper
import com.braze.BrazeUser
import com.braze.enums.Month
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.datepicker.MaterialDatePicker
import de.braberio.search.ui.searchresult.SearchResultsActivity
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One-argument callback over three captured values; [id] selects the behaviour.
 */
class SearchResultsCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val id: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (id) {
            0 -> {
                val state = value as Boolean
                val isActive = state
                val activity = first as SearchResultsActivity
                activity.binding.divider.isClickable = isActive
                val bottomSheetBehavior = second as BottomSheetBehavior<*>
                val callback = third as SearchResultsBottomSheetCallback
                // Activation registers the sheet callback, gives the divider a click listener
                // bound to the behavior and sets the sheet to collapsed. Deactivation removes the
                // callback and the listener, so later sheet moves no longer change the divider or
                // cartCollapsed.
                if (isActive) {
                    bottomSheetBehavior.addBottomSheetCallback(callback)
                    activity.binding.divider.setOnClickListener(ViewClickListener(4, bottomSheetBehavior))
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    bottomSheetBehavior.removeBottomSheetCallback(callback)
                    activity.binding.divider.setOnClickListener(null)
                }
                Unit
            }
            1 -> {
                val selection = value as Long?
                KeyboardHelper.hideKeyboard((first as MaterialDatePicker<*>).requireView())
                // The picker reports its selection as UTC millis, so converting in UTC rather than
                // in the device zone keeps the chosen day: 86_400_000 ms gives the day after the
                // epoch date in any zone. The !! requires a non-null selection.
                val instant = Instant.ofEpochMilli(selection!!)
                val zone = ZoneId.ofOffset("UTC", ZoneOffset.UTC)
                val localDate = ZonedDateTime.ofInstant(instant, zone).toLocalDate()
                (second as DateSelectionListener).onDateSelected(localDate)
                Unit
            }
            // The setter's result is returned, with the captured values passed in first, second,
            // third order.
            2 -> (value as BrazeUser).setDateOfBirth(first as Int, second as Month, third as Int)
            3 -> (value as BrazeUser).setLocationCustomAttribute(first as String, second as Double, third as Double)
            4 -> {
                val task = CollectEventsTask(second as EventSource, third as (Any?) -> Any?)
                val job = (first as CoroutineScope).launch(block = task)
                // The launched collector job is wrapped in a JobDisposer, and that disposer is
                // what this branch returns.
                JobDisposer(job, 0)
            }
            5 -> {
                val state = value as ActiveState
                (first as ItemsViewModel).activeState.value = state.isActive()
                val isActive = state.isActive()
                (second as ItemsController).update(third as ArrayList<*>, isActive)
                Unit
            }
            6 -> {
                val uiEvent = value as OpenFileEvent
                val file = uiEvent.file
                val mimeType = uiEvent.mimeType
                // Only a false result from the opener starts OpenFileFailedTask in the view
                // model's scope, and success does nothing more.
                if (!((first as FileOpener).open(second as Context, file, mimeType) as Boolean)) {
                    val fileViewModel = third as FileViewModel
                    fileViewModel.scope.launch(block = OpenFileFailedTask(fileViewModel))
                }
                Unit
            }
            else -> {
                val listScope = value as LazyListContent
                val onHeaderAction = second as () -> Unit
                val screenState = first as ScreenState
                // The header item is always added first, and the items interval is added only for
                // a non-empty list, so an empty list renders just the header.
                val header = HeaderContent(screenState, onHeaderAction, 0)
                LazyListItems.item(listScope, ComposableLambdaImpl(1103473348, true, header))
                val itemsState = third as State<*>
                if (!(itemsState.value as List<*>).isEmpty()) {
                    val list = itemsState.value as List<*>
                    val keySelector = ItemKeySelector(0)
                    val size = list.size
                    val keyProvider = KeyProvider(10, keySelector, list)
                    val contentType = ItemContentType(0, list)
                    val itemContent = ItemContent(list, screenState, 0)
                    val content = ComposableLambdaImpl(-632812321, true, itemContent)
                    // One interval registers all size items at once, and keys, content types and
                    // content are resolved per index from the same list.
                    listScope.intervals.addInterval(size, ListInterval(keyProvider, contentType, content))
                }
                Unit
            }
        }
    }
}
