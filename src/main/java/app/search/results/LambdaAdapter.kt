/*
 * Packs eleven unrelated two-argument callbacks into one function reference: invoke switches on
 * functionId, casts the bound receiver and both arguments to the types that branch expects, and
 * runs it. Ids 0 to 9 have their own branches, and any other id falls through to the
 * ContentViewModel branch. If the id, the receiver and the argument types do not match, the call
 * fails with a ClassCastException. Most branches return Unit, while id 5 returns a Boolean, ids 6
 * and 7 return the ConsentModel, and id 8 returns whatever its delegate returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search.results

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.consent.encoder.PurposeProcessor
import app.consent.model.ConsentModel
import app.consent.model.VendorList
import app.consent.vector.IdVector
import app.content.ContentEvent
import app.content.ContentViewModel
import app.passengers.OpenDatePicker
import checkout.passenger.PassengerDetailsViewModel
import app.passengers.PassengerSelectedTask
import app.passengers.PassengerSelectionHandler
import app.passengers.form.OptionSelection
import app.passenger4.Passenger
import app.passengers.options.SelectableOption
import app.serialization.ElementMarker
import app.state.StateReducer
import com.usercentrics.sdk.ui.firstLayer.UCFirstLayerView
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.LinkedHashMap
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.abs

/**
 * Bound two-argument function reference; [functionId] selects which target is invoked.
 */
class LambdaAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val functionId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (functionId) {
            0 -> {
                val from = (p1 as Number).toLong()
                val to = (p2 as Number).toLong()
                val viewModel = receiver as SearchViewModel
                // The reducer runs on the calling thread before DateRangeTask is launched on
                // ioDispatcher, so the state change is in place before the task starts.
                viewModel.stateStore.reduce(StateReducer(25))
                viewModel.viewModelScope.launch(viewModel.ioDispatcher, block = DateRangeTask(viewModel, from, to))
                Unit
            }
            1 -> {
                val passenger = p1 as Passenger
                val selected = p2 as Boolean
                val handler = receiver as PassengerSelectionHandler
                // Selecting launches PassengerSelectedTask asynchronously on the handler's
                // dispatcher, while deselecting calls onDeselected synchronously.
                if (selected) {
                    handler.scope.launch(handler.dispatcher, block = PassengerSelectedTask(handler, passenger))
                } else {
                    handler.onDeselected.invoke(passenger)
                }
                Unit
            }
            2 -> {
                val position = (p1 as Number).toInt()
                val birthDate = p2 as LocalDate
                val viewModel = receiver as PassengerDetailsViewModel
                val infantFlags = viewModel.infantFlags
                // Passengers younger than three years count as infants.
                val years = abs(ChronoUnit.YEARS.between(birthDate, LocalDate.now())).toInt()
                // YEARS.between counts only whole years, so a child 2 years 11 months old gives 2
                // and is flagged, and one exactly 3 years old gives 3 and is not. abs turns the
                // negative count of a future birth date positive.
                infantFlags[position] = years < 3
                // hasInfant is recomputed over every stored position, so clearing one passenger's
                // flag leaves it true while any other position is still flagged.
                viewModel.formState().hasInfant.set(infantFlags.values.any { it })
                Unit
            }
            3 -> {
                val date = p1 as LocalDate
                // The picker callback is passed on unchanged inside the OpenDatePicker event,
                // wrapped in Event.
                @Suppress("UNCHECKED_CAST")
                val onDateSelected = p2 as (Any?) -> Any?
                (receiver as PassengerDetailsViewModel).events.postValue(Event(OpenDatePicker(date, onDateSelected)))
                Unit
            }
            4 -> {
                UCFirstLayerView.l(receiver as UCFirstLayerView, (p1 as Number).toInt(), (p2 as Number).toInt())
                Unit
            }
            5 -> {
                val serialDescriptor = p1 as SerialDescriptor
                val index = (p2 as Number).toInt()
                val marker = receiver as ElementMarker
                // True only for an element that must be present but may be null: a required
                // String? field gives true, and an optional String? or a required String gives
                // false. The result is stored on the marker and also returned.
                val requiredNullable = !serialDescriptor.isElementOptional(index) &&
                    serialDescriptor.getElementDescriptor(index).isNullable
                marker.requiredNullable = requiredNullable
                requiredNullable
            }
            6 -> {
                // Returns the first argument cast to ConsentModel and does not use the second
                // argument or the receiver.
                p1 as ConsentModel
            }
            7 -> {
                val model = p1 as ConsentModel
                val vendorList = p2 as VendorList
                val restrictions = model.restrictions
                // An existing vendor list on the restrictions is kept, and the argument is stored
                // only when none is set.
                if (restrictions.vendorList == null) {
                    restrictions.vendorList = vendorList
                }
                model.defaultPurposes.setValues(listOf(1, 3, 4, 5, 6))
                // LinkedHashMap keeps insertion order, so the legIntPurposes vector is processed
                // before purposes, and each is handed to its own PurposeProcessor with its key.
                val linkedHashMap = LinkedHashMap<String, IdVector>()
                linkedHashMap["legIntPurposes"] = model.legIntPurposes
                linkedHashMap["purposes"] = model.purposes
                for ((key, vector) in linkedHashMap) {
                    val processor = PurposeProcessor(vendorList, vector, key, restrictions, model)
                    var id = 1
                    // Ids run from 1 to maxId inclusive, so a maxId of 3 gives calls for ids 1, 2
                    // and 3, and a maxId of 0 gives none.
                    while (id <= vector.maxId) {
                        processor.invoke(vector.valueAt(id), id)
                        id++
                    }
                }
                // The vendor ids replace the vendors items in the map's iteration order. A null
                // vendors map makes the !! throw a NullPointerException.
                model.vendors.setItems(vendorList.vendors?.map { it.value.id }?.toList()!!)
                model
            }
            8 -> AndroidComposeView.g(receiver as AndroidComposeView, p1 as FocusDirection?, p2 as Rect?)
            9 -> {
                val option = p1 as SelectableOption
                val selected = p2 as Boolean
                val selectedIds = (receiver as OptionSelection).selectedIds
                val id = option.id
                if (selected) {
                    selectedIds.add(id)
                } else {
                    selectedIds.remove(id)
                }
                Unit
            }
            else -> {
                // Any id outside 0 to 9 lands here and posts a ContentEvent built from the two
                // strings in argument order.
                val first = p1 as String
                val second = p2 as String
                (receiver as ContentViewModel).events.postValue(Event(ContentEvent(first, second)))
                Unit
            }
        }
    }
}
