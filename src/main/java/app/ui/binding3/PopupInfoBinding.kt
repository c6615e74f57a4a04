/*
 * Binds a LuggageAllowanceViewModel to an info row: a container, a title, an info text view with
 * popup text, and an icon with a background. Eight observables of the item map to slots 0 to 7 and
 * bits 0x1 to 0x80. setLuggageAllowanceViewModel sets 0x100 and invalidateAll sets 0x200.
 * executeBindings clears the bits under the lock and handles each observable whose own bit, or
 * either upper bit, is set: it re-registers the observable, reads it and updates the one view
 * property it drives.
 */
package app.ui.binding3

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cart6.Id
import app.factory.LuggageAllowanceViewModel
import app.installment.UiHelpers
import viewadapters.ViewBindingAdapters
import de.braberio.common.ui.view.popup.BindableInfoTextView
import image.ImageBindingAdapter
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.delegate.TripUtils

class PopupInfoBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    container: ConstraintLayout,
    labelView: TextView,
    infoView: BindableInfoTextView,
    iconView: ImageView
) : AbstractInfoBinding(bindingComponent, root, container, labelView, infoView, iconView) {

    companion object {
        @JvmField
        val childIdIndex = SparseIntArray().apply {
            // Maps the title's view id to index 4 of the array that mapBindings fills.
            put(Id.vela_title, 4)
        }
    }

    /**
     * Slot n sets bit 1 shl n, a new item sets 0x100 and invalidateAll sets 0x200; starts at 0.
     */
    var dirtyFlags: Long = 0

    /**
     * Slots 0 and 1 hold ObservableInt, slots 2, 4 and 7 ObservableBoolean, and slots 3, 5 and 6
     * ObservableField. A change sets the slot's bit only when fieldId is 0.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                obj as ObservableInt?
                return onPrimaryValueChanged(fieldId)
            }
            1 -> {
                obj as ObservableInt?
                return onSecondaryValueChanged(fieldId)
            }
            2 -> {
                obj as ObservableBoolean?
                return onLabelChanged(fieldId)
            }
            3 -> {
                obj as ObservableField<*>?
                return onHintChanged(fieldId)
            }
            4 -> {
                obj as ObservableBoolean?
                return onIconChanged(fieldId)
            }
            5 -> {
                obj as ObservableField<*>?
                return onBadgeChanged(fieldId)
            }
            6 -> {
                obj as ObservableField<*>?
                return onSubtitleChanged(fieldId)
            }
            7 -> {
                obj as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * Sets 0x20, the bit of slot 5, which executeBindings registers to handLuggageText.
     */
    fun onBadgeChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Sets 8, the bit of slot 3, which carries luggageDimensionsText.
     */
    fun onHintChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x40, the bit of slot 6, which carries tooltipText.
     */
    fun onSubtitleChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x10, the bit of slot 4, which carries handLuggageVisible.
     */
    fun onIconChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Sets 4, the bit of slot 2, which carries allowanceVisible.
     */
    fun onLabelChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            return true
        }
        return false
    }

    /**
     * Sets 2, the bit of slot 1, which carries backgroundRes.
     */
    fun onSecondaryValueChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Sets 1, the bit of slot 0, which carries iconRes.
     */
    fun onPrimaryValueChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    override fun setVariable(value: Any?): Boolean {
        setLuggageAllowanceViewModel(value as LuggageAllowanceViewModel?)
        return true
    }

    /**
     * Stores the item in the inherited mItem field, then flags 0x100 so every slot is re-read and
     * re-registered on the next pass.
     */
    override fun setLuggageAllowanceViewModel(item: LuggageAllowanceViewModel?) {
        this.mItem = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun executeBindings() {
        var dirty: Long
        var iconRes = 0
        var backgroundRes = 0
        var allowanceVisible = false
        var infoText: CharSequence? = null
        var labelVisible = false
        var labelText: CharSequence? = null
        var infoPopupText: CharSequence? = null
        var infoVisible = false

        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0
        }

        val item = mItem

        // 0x3FF matches any bit, and each inner mask is 0x300 plus one slot bit. For example, a
        // tooltip change gives dirty = 0x40: only the 0x340 branch reads tooltipText, and below
        // only infoView.infoText is rewritten.
        if (dirty and 0x3FFL != 0L) {
            if (dirty and 0x301L != 0L) {
                val observable = item?.iconRes
                updateRegistration(0, observable)
                // A missing item or observable gives 0 for the resource ids, false for the
                // visibility flags and null for the texts.
                iconRes = observable?.get() ?: 0
            }
            if (dirty and 0x302L != 0L) {
                val observable = item?.backgroundRes
                updateRegistration(1, observable)
                backgroundRes = observable?.get() ?: 0
            }
            if (dirty and 0x304L != 0L) {
                val observable = item?.allowanceVisible
                updateRegistration(2, observable)
                allowanceVisible = observable?.get() ?: false
            }
            if (dirty and 0x308L != 0L) {
                val observable = item?.luggageDimensionsText
                updateRegistration(3, observable)
                // The field values are cast to CharSequence, so a non-text value throws
                // ClassCastException.
                infoText = observable?.get() as CharSequence?
            }
            if (dirty and 0x310L != 0L) {
                val observable = item?.handLuggageVisible
                updateRegistration(4, observable)
                labelVisible = observable?.get() ?: false
            }
            if (dirty and 0x320L != 0L) {
                val observable = item?.handLuggageText
                updateRegistration(5, observable)
                labelText = observable?.get() as CharSequence?
            }
            if (dirty and 0x340L != 0L) {
                val observable = item?.tooltipText
                updateRegistration(6, observable)
                infoPopupText = observable?.get() as CharSequence?
            }
            if (dirty and 0x380L != 0L) {
                val observable = item?.luggageVisible
                updateRegistration(7, observable)
                infoVisible = observable?.get() ?: false
            }
        }

        // Container visibility follows allowanceVisible, so false hides the whole row.
        if (dirty and 0x304L != 0L) {
            UiHelpers.setVisibleOrGone(container, allowanceVisible)
        }
        if (dirty and 0x310L != 0L) {
            // titleView is shown by handLuggageVisible and filled with handLuggageText, each under
            // its own bit.
            UiHelpers.setVisibleOrGone(titleView, labelVisible)
        }
        if (dirty and 0x320L != 0L) {
            TripUtils.setTextIfChanged(titleView, labelText)
        }
        // infoView is shown by luggageVisible and shows luggageDimensionsText, and its popup text
        // comes from tooltipText.
        if (dirty and 0x380L != 0L) {
            UiHelpers.setVisibleOrGone(infoView, infoVisible)
        }
        if (dirty and 0x308L != 0L) {
            TripUtils.setTextIfChanged(infoView, infoText)
        }
        if (dirty and 0x340L != 0L) {
            infoView.infoText = infoPopupText
        }
        if (dirty and 0x301L != 0L) {
            ImageBindingAdapter.setImageResource(iconView, iconRes)
        }
        if (dirty and 0x302L != 0L) {
            // The icon's background follows backgroundRes; 0 is passed on when the item or
            // observable is missing.
            ViewBindingAdapters.applyBackground(iconView, backgroundRes, 0.12F)
        }
    }

    /**
     * Sets only 0x200, which every mask in executeBindings includes, so the next pass rebinds all
     * eight slots.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x200L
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
