/*
 * Handles clicks on a search mask input field according to mode. Mode 0 reports a cleared text to
 * the field's selection listener. Any other mode acts on the return date through the search mask
 * view model, which it reaches via the icon-click listener.
 */
package search.navigation

import android.view.View
import app.ui.binding2.SearchMaskBinding
import de.braberio.search.ui.searchmask.InputFieldView
import app.event.ConsumableEvent
import app.payments.DispatchingHandler

class InputFieldClickListener(
    private val inputField: InputFieldView,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> inputField.onSelectedListener?.onTextCleared()
            else -> {
                val listener = inputField.onTextIconClickedListener
                if (listener != null) {
                    // Throws ClassCastException unless the listener is a DispatchingHandler whose
                    // delegate is a SearchMaskBinding.
                    val viewModel = ((listener as DispatchingHandler).delegate as SearchMaskBinding).viewModel
                    if (viewModel != null) {
                        // When true, the return text is cleared; otherwise the return date picker
                        // opens with the departure date as its minimum.
                        if (viewModel.returnDateEnabled.get()) {
                            viewModel.setReturnDateText("")
                        } else {
                            viewModel.eventSource.postValue(
                                ConsumableEvent(
                                    GoToDateSelection(
                                        DatePickerType.RETURN_DATE,
                                        viewModel.parcelableSearchCriteria.departureDate
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
