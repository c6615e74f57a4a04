/*
 * Data binding for the booking confirmation card. It attaches the button's click listener on a
 * full rebind, and a tap opens the order PDF in the view model's coroutine scope. setData sets
 * dirty bit 0x1 and invalidateAll sets 0x2. executeBindings reads and clears the flags under the
 * lock, and only bit 0x2 leads to work.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.order.confirmation.ConfirmationViewModel
import app.order.confirmation.OpenOrderPdfCoroutine
import callback.ClickListener
import app.ui.listener.ViewPositionListener
import com.google.android.material.card.MaterialCardView
import androidx.databinding.ViewDataBinding
import ticket.resources.R

class BookingConfirmBinding private constructor(root: View, bindings: Array<Any?>) :
    AbstractButtonBinding(null, root, bindings[1] as Button), ViewPositionListener {

    /**
     * Maps three views. viewIdMap puts the booking-confirm view at index 2, while the card is read
     * from index 0 and the button from index 1.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 3, null, viewIdMap))

    /**
     * Starts with every bit set; invalidateAll in init then replaces the value with 0x2.
     */
    var mDirtyFlags: Long = -0x1L
    val clickListener: ClickListener
    private var pdfJob: Job? = null

    init {
        (bindings[0] as MaterialCardView).tag = null
        this.button.tag = null
        setRootTag(root)
        clickListener = ClickListener(1, 3, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }


    override fun executeBindings() {
        val _flags: Long
        synchronized(this) {
            _flags = mDirtyFlags
            mDirtyFlags = 0
        }
        // A data change alone (0x1) updates no view here; only a full rebind sets the listener.
        if (_flags and 0x2L != 0L) {
            this.button.setOnClickListener(clickListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        return false
    }


    override fun setVariable(bookingConfirmVM: Any?): Boolean {
        setData(bookingConfirmVM as ConfirmationViewModel?)
        return true
    }

    override fun setData(confirmationViewModel: ConfirmationViewModel?) {
        data = confirmationViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(2)
        requestRebind()
    }


    override fun onItemClick(view: View, position: Int) {
        val viewModel = data
        // Taps while the model is loading or a PDF job is still active are ignored, so no second
        // PDF job starts until the first finishes.
        if (viewModel != null && !viewModel.loading.get() && pdfJob?.isActive != true) {
            // The Job is kept so the next tap can see whether it is still active; the work runs on
            // the model's IO dispatcher.
            pdfJob = viewModel.coroutineScope.launch(viewModel.ioDispatcher) {
                OpenOrderPdfCoroutine(viewModel, null, false)()
            }
        }
    }

    companion object {

        @JvmField
        val viewIdMap = SparseIntArray().apply {
            put(R.id.ttpp_booking_confirm, 2)
        }
    }
}
