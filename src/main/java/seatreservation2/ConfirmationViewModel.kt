/*
 * Holds the bindable state of the seat confirmation area: visibility and enabled flags, display
 * texts and an error stream. The class has no methods of its own, so all of this state is changed
 * from outside.
 */
package seatreservation2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import theme.StringResolver
import price.PriceFormatter

class ConfirmationViewModel(
    val getFormattedPrice: PriceFormatter,
    val contextHolder: ContextHolder,
    val stringResolver: StringResolver,
) {
    val isLoading = ObservableBoolean(false)
    val isExtraPriceVisible = ObservableBoolean(false)

    val isExtraPriceLabelVisible = ObservableBoolean(false)

    val isPlainSeatsVisible = ObservableBoolean(false)
    val isConfirmEnabled = ObservableBoolean(false)

    /** The loader and the submit flag under the names the seat reservation screen sets them by. */
    val showLoader: ObservableBoolean get() = isLoading
    val allowSubmit: ObservableBoolean get() = isConfirmEnabled

    val seatCountWithExtraText = ObservableField<String>()
    val seatCountText = ObservableField<String>()
    val extraPriceText = ObservableField<String>()
    val confirmButtonText = ObservableField<String>()
    /**
     * These are plain strings, not observable fields, so bound views are not updated when they
     * change.
     */
    var price = ""
    var currency = ""

    val mutableEvents = MutableLiveData<ConfirmationError>()
    /**
     * This is the same object as mutableEvents and is typed as mutable, so anything holding events
     * can post to it too.
     */
    val events: MutableLiveData<ConfirmationError> = mutableEvents
}
