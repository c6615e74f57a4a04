/*
 * Binds one Chip to a BrandItemState, showing the carrier name, background color, content
 * description and info icon, and hiding the chip when there is no carrier. No observables are
 * registered, so onFieldChange never marks anything. The chip changes only when setViewModel (bit
 * 0x1) or invalidateAll (bit 0x2) requests a rebind. A click is routed through the ClickListener
 * to onItemClick, which hands the state's brand to its callback.
 */
package app.ui.binding2

import android.view.View
import androidx.databinding.ViewDataBinding
import app.brand.details.BrandItemState
import callback.ClickListener
import app.delegate.TripUtils
import app.helpers.BaseModel
import app.installment.UiHelpers
import app.pkginfo.ChipBindingAdapter
import app.ui.click.ViewClickListener
import com.google.android.material.chip.Chip

/**
 * Data binding for a chip bound to [BrandItemState].
 *
 */

class OperatorChipBottomSheetBinding private constructor(_root: View, val chipView: Chip) : ViewDataBinding(0, _root, null), ViewClickListener {

    constructor(_root: View) : this(_root, ViewDataBinding.mapBindings(_root, 1, null, null)[0] as Chip)

    // Pending rebinds: 0x1 view model, 0x2 everything.
    var dirtyFlags: Long = -1L

    val clickListener = ClickListener(1, 4, this)

    @JvmField
    var viewModel: BrandItemState? = null

    init {
        chipView.tag = null
        setRootTag(_root)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, target: Any?) = false
    /**
     * The cast throws for anything that is neither null nor a BrandItemState.
     */
    override fun setVariable(target: Any?): Boolean {
        setViewModel(target as BrandItemState?)
        return true
    }

    fun setViewModel(viewModel: BrandItemState?) {
        this.viewModel = viewModel
        synchronized(this) { dirtyFlags =  dirtyFlags or  0x1L }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * Nothing happens without a view model, and a missing callback is skipped.
     */
    override fun onItemClick(v: View, position: Int) {
        val vm = viewModel ?: return
        val brand = vm.brand
        vm.callback?.invoke(brand!!)
    }

    /**
     * The values are plain properties read once per pass. With a null view model the defaults
     * apply: null text and color are passed on, the close icon is hidden and the chip is set gone.
     */
    override fun executeBindings() {
        var viewModelBackgroundColor: Int? = null
        var viewModelShowInfoIcon: Boolean = false
        var viewModelCarrierContentDescription: String? = null
        var viewModelCarrierName: String? = null
        var viewModelHasCarrier: Boolean = false

        val dirtyFlagsLocal: Long
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        val changed = dirtyFlagsLocal and 3L
        if (changed != 0L && viewModel != null) {
            viewModelBackgroundColor = viewModel.carrierBackgroundColor
            viewModelShowInfoIcon = viewModel.showInfoIcon
            viewModelCarrierContentDescription = viewModel.carrierContentDescription
            viewModelCarrierName = viewModel.carrierName
            viewModelHasCarrier = viewModel.hasCarrier
        }
        if (changed != 0L) {
            if (ViewDataBinding.SDK_INT >= 4) {
                chipView.contentDescription = viewModelCarrierContentDescription
            }

            TripUtils.setTextIfChanged(chipView,viewModelCarrierName)
            ChipBindingAdapter.setChipBackgroundColor(chipView, viewModelBackgroundColor)
            chipView.isCloseIconVisible = viewModelShowInfoIcon

            UiHelpers.setVisibleOrGone(chipView, viewModelHasCarrier)
            BaseModel.setClickListener(chipView, clickListener, viewModelShowInfoIcon)
        }
    }

    /**
     * Setting 0x2 replaces any pending bits, and executeBindings treats either bit the same way.
     */
    override fun invalidateAll() = synchronized(this) { dirtyFlags =  0x2L  }.also { requestRebind() }

    override fun hasPendingBindings(): Boolean = synchronized(this) {
        if (dirtyFlags != 0L) {
            return true
        }
        return false
    }

}
