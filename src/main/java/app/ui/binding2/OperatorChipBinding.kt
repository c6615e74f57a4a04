/*
 * Binds one SelectionItem to a Chip. setOperator stores the item, sets bit 0x1 and asks for a
 * rebind. executeBindings then reads and clears the flags under the lock and writes the label,
 * background colour and close-icon visibility. Chip clicks reach onItemClick through clickListener
 * and are forwarded to the item's onClick.
 */
package app.ui.binding2

import android.view.View
import androidx.databinding.ViewDataBinding
import app.delegate.TripUtils
import app.helpers.BaseModel
import app.pkginfo.ChipBindingAdapter
import app.ui.click.ViewClickListener
import brands.SelectionItem
import callback.ClickListener
import com.google.android.material.chip.Chip

/**
 * Data binding for view_operator_chip: one operator (or brand) chip of a trip, bound to a
 * [SelectionItem]. A chip that shows its info icon passes clicks to the item.
 */
class OperatorChipBinding private constructor(_root: View, val chipView: Chip) : ViewDataBinding(0, _root, null), ViewClickListener {

    /**
     * The chip is the root and the single view in the array.
     */
    constructor(_root: View) : this(_root, ViewDataBinding.mapBindings(_root, 1, null, null)[0] as Chip)

    // Pending rebinds: 0x1 operator, 0x2 everything.
    @JvmField
    var dirtyFlags: Long = -1L

    val clickListener = ClickListener(1, 4, this)

    @JvmField
    var operator: SelectionItem? = null

    /**
     * The init block runs after the field initializers, so invalidateAll's 0x2 replaces the -1
     * that dirtyFlags starts with, and the first pass writes everything.
     */
    init {
        chipView.tag = null
        setRootTag(_root)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, target: Any?) = false

    override fun setVariable(target: Any?): Boolean {
        // Null is accepted and clears the item. Any non-null value that is not a SelectionItem
        // fails the cast.
        setOperator(target as SelectionItem?)
        return true
    }

    fun setOperator(operator: SelectionItem?) {
        this.operator = operator
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun onItemClick(v: View, position: Int) {
        operator?.onClick()
    }

    override fun executeBindings() {
        var label: String? = null
        var backgroundColor: Int? = null
        var showInfoIcon = false
        val dirtyFlagsLocal: Long
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0L
        }
        val operator = this.operator
        val changed = dirtyFlagsLocal and 3L
        // With no item, the defaults stay in place, so a rebind writes a null label and colour and
        // hides the icon.
        if (changed != 0L && operator != null) {
            label = operator.label
            backgroundColor = operator.backgroundColor
            showInfoIcon = operator.isInfoIconVisible
        }
        // If neither bit is set, nothing on the chip is touched.
        if (changed != 0L) {
            TripUtils.setTextIfChanged(chipView, label)
            ChipBindingAdapter.setChipBackgroundColor(chipView, backgroundColor)
            chipView.isCloseIconVisible = showInfoIcon
            BaseModel.setClickListener(chipView, clickListener, showInfoIcon)
        }
    }

    override fun invalidateAll() = synchronized(this) { dirtyFlags = 0x2L }.also { requestRebind() }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }
}
