/*
 * Binds a CarrierItemState to a title view and a carrier list. setItem, changes in the item's
 * state observable and invalidateAll each set one bit in dirtyFlags and ask for a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views those
 * bits touch. It re-registers the state observable on each pass, so later changes to it come back
 * through onFieldChange.
 */
package app.ui.binding3

import android.view.View
import android.widget.TextView
import app.carrier2.CarrierItemState
import de.braberio.checkout.ui.summary.CarrierItemRecyclerView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.delegate.TripUtils

class CarrierItemsBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val titleView: TextView,
    val carrierList: CarrierItemRecyclerView
) : ViewDataBinding(1, root, bindingComponent) {

    /**
     * Bit 1 means the state observable changed, bit 2 means the item was replaced and bit 4 means
     * a full invalidation; reads and writes hold this binding's monitor.
     */
    var dirtyFlags: Long = 0
    @JvmField
    var item: CarrierItemState? = null

    /**
     * Only local field 0, the item's state observable, with fieldId 0 counts as a change; anything
     * else returns false and sets no bit.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        if (localFieldId != 0) return false
        obj as ObservableField<*>?
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    override fun setVariable(value: Any?): Boolean {
        setItem(value as CarrierItemState?)
        return true
    }

    fun setItem(item: CarrierItemState?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun executeBindings() {
        var dirty: Long
        var carrierText: String? = null

        // Reading and clearing the bits in one locked step means that a change arriving during a
        // bind sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0
        }

        val itemState = item

        // Mask 7 covers all three bits. For example, a state change alone gives dirty = 1: the
        // list is refreshed, but 1 and 6 is 0, so the title is left as it is.
        val carrierItems = if (dirty and 7L != 0L) {
            if (dirty and 6L != 0L && itemState != null) {
                carrierText = itemState.operatedByLabel
            }
            val stateObservable = itemState?.state
            // Moves the listener on slot 0 to the current item's state observable, or drops it
            // when the item or its state is null.
            updateRegistration(0, stateObservable)
            stateObservable?.get()
        } else {
            null
        }

        // Bits 2 and 4 mean a new or reset item; a null item then writes a null title.
        if (dirty and 6L != 0L) {
            TripUtils.setTextIfChanged(titleView, carrierText)
        }

        if (dirty and 7L != 0L) {
            // A null item, state or value shows an empty list instead of keeping the old entries.
            carrierList.setCarrierItems(carrierItems ?: emptyList())
        }
    }

    /**
     * Sets only bit 4, which both masks in executeBindings include, so the next pass rewrites the
     * title and the list.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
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
