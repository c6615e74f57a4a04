/*
 * Binds a CheckoutEvents view model to a confirm button, a progress indicator and two text views.
 * The button label observable sits on slot 0 (bit 1) and the enabled condition on slot 1 (bit 2).
 * setViewModel adds bit 4 and invalidateAll sets bit 8, each followed by a rebind request.
 * executeBindings clears the bits under the lock, re-registers the observables whose bits are set
 * and refreshes only the views those bits drive. The progress indicator always receives the
 * opposite visibility to the button and both texts.
 */
package app.ui.binding3

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.factory.DerivedCondition
import app.installment.UiHelpers
import callback.ClickHandler
import callback.ClickListener
import checkout2.CheckoutEvents
import com.google.android.material.progressindicator.CircularProgressIndicator
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.delegate.TripUtils

class ConfirmActionBinding private constructor(
    root: View,
    mapped: Array<Any?>
) : ViewDataBinding(2, root, null), ClickHandler {

    /**
     * The views sit at indices 1 to 4 of the mapped array; index 0 is the root ConstraintLayout.
     */
    val confirmButton: Button = mapped[3] as Button
    val progressIndicator: CircularProgressIndicator = mapped[4] as CircularProgressIndicator
    val titleView: TextView = mapped[2] as TextView
    val messageView: TextView = mapped[1] as TextView

    /**
     * The -1 start never reaches a bind, because init's invalidateAll overwrites it with 8.
     */
    var dirtyFlags: Long = -1
    @JvmField
    var viewModel: CheckoutEvents? = null
    val clickListener: ClickListener

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 5, null, null))

    /**
     * The tags are no longer needed after mapBindings has read them; setRootTag ties root to this
     * binding.
     */
    init {
        val layout = mapped[0] as ConstraintLayout
        layout.tag = null
        confirmButton.tag = null
        progressIndicator.tag = null
        titleView.tag = null
        messageView.tag = null
        setRootTag(root)
        // This binding is the listener's handler, so taps on the confirm button reach onClick.
        clickListener = ClickListener(1, 0, this)
        invalidateAll()
    }

    /**
     * Slot 0 carries the label ObservableField and slot 1 the enabled ObservableBoolean; any
     * fieldId other than 0 returns false without setting a bit.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                value as ObservableField<*>?
                return onTransportConfirmEventLabelChanged(fieldId)
            }
            1 -> {
                value as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    fun onTransportConfirmEventLabelChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        }
        return false
    }

    override fun setVariable(value: Any?): Boolean {
        setViewModel(value as CheckoutEvents?)
        return true
    }

    fun setViewModel(viewModel: CheckoutEvents?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * Nothing happens when no view model is set; otherwise the tap runs the view model's cart
     * action.
     */
    override fun onClick(view: View?, index: Int) {
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.cart.invoke()
        }
    }

    override fun executeBindings() {
        var dirty: Long
        var condition: DerivedCondition?
        var eventLabel: String?
        var eventEnabled = false
        var showConfirmButton = false

        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0
        }

        val viewModel = viewModel

        // 0xD selects bits 1, 4 and 8 for the label, and 0xE selects bits 2, 4 and 8 for the
        // condition. For example, dirty = 2 after the condition changes rereads only the condition
        // and leaves the button text alone.
        if (dirty and 0xFL != 0L) {
            if (dirty and 0xDL != 0L) {
                val label = viewModel?.buttonTextDerived
                updateRegistration(0, label)
                eventLabel = label?.get()
                condition = null
            } else {
                eventLabel = null
                condition = null
            }
            if (dirty and 0xEL != 0L) {
                condition = viewModel?.isBuyButtonEnabledDerived
                updateRegistration(1, condition)
                // Example: the condition true makes eventEnabled true and showConfirmButton false,
                // which shows the progress indicator and hides the other three views. A missing
                // view model or condition reads as false and does the opposite.
                eventEnabled = condition?.get() ?: false
                showConfirmButton = !eventEnabled
            } else {
                condition = null
            }
        } else {
            eventLabel = null
            condition = null
        }

        // Only the reset bit attaches the click listener, so this happens once after each
        // invalidateAll.
        if (dirty and 8L != 0L) {
            confirmButton.setOnClickListener(clickListener)
        }

        if (dirty and 0xEL != 0L) {
            UiHelpers.setVisibleOrGone(confirmButton, showConfirmButton)
            UiHelpers.setVisibleOrGone(progressIndicator, eventEnabled)
            UiHelpers.setVisibleOrGone(titleView, showConfirmButton)
            UiHelpers.setVisibleOrGone(messageView, showConfirmButton)
        }

        // With no view model the label reads as null, and the button's text is set to null.
        if (dirty and 0xDL != 0L) {
            TripUtils.setTextIfChanged(confirmButton, eventLabel)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }
        return false
    }
}
