/*
 * Supplies a lazy list's content as a single item that renders FindTicketsLambda. The class holds
 * the form's state holders and callbacks and forwards them unchanged, in constructor order, on
 * each invoke. The list item and the form therefore share the same state objects.
 */
package app.mytickets.find

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import input.InputController
import model.TicketScreenModel

/**
 * List content holding the find-ticket form as a single item.
 */
internal class TicketListContent(
    private val viewModel: TicketScreenModel,
    private val bookingNumber: MutableState<String>,
    private val contactInfo: MutableState<String>,
    private val errorState: MutableState<Boolean>,
    private val onBookingChanged: (String) -> Unit,
    private val bookingNumberState: MutableState<Boolean>,
    private val listState: InputController,
    private val onBack: () -> Unit,
    private val phoneState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val onContactChanged: (String) -> Unit,
    private val scaffoldState: MutableIntState,
) : (LazyListScope) -> Unit {

    /**
     * Called by the lazy list builder; it adds exactly one item.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            FindTicketsLambda(
                viewModel,
                bookingNumber,
                contactInfo,
                errorState,
                onBookingChanged,
                bookingNumberState,
                listState,
                onBack,
                phoneState,
                loadingState,
                onContactChanged,
                scaffoldState,
            )
        }
    }
}
