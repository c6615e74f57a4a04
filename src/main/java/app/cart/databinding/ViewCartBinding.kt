/*
 * Binds a CartSummaryViewModel to a cart layout made of an item list, a container, three dividers
 * and three included sub-bindings. Observable changes, view-model swaps and full invalidations
 * each set a bit in dirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits under the lock, re-reads only the observables whose bits are set, re-registers listeners on
 * them and updates the matching views. The three included bindings follow this binding:
 * invalidation, pending checks, lifecycle owner and execution are passed on to them, and they get
 * new models only when the whole view model is rebound.
 */
package app.cart.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.cart4.CartSummaryViewModel
import app.cart4.CartItemUiModel
import app.cart4.DonationUiModel
import app.cart4.HtmlPriceUiModel
import app.cart4.LayoutResources
import app.cart4.VoucherUiModel
import app.installment.UiHelpers
import com.google.android.material.divider.MaterialDivider
import de.braberio.cart.ui.CartItemRecyclerView

/**
 * The array comes from mapBindings in the public constructor. Indices 0 and 1 are the container
 * and the item list, 2 to 4 are the dividers, and 5 to 7 are the included bindings registered in
 * the companion object.
 */
class ViewCartBinding private constructor(
    view: View,
    os: Array<Any?>
) : CartItemListBindingBase(null, view,
        os[1] as CartItemRecyclerView,
        os[0] as LinearLayout,
        os[5] as ServiceFeeBindingBase,
        os[6] as CartTripDetailsBinding,
        os[7] as TripItemBinding
) {
    val serviceFeeDivider: MaterialDivider

    val carbonOffsetDivider: MaterialDivider

    val voucherDivider: MaterialDivider

    /**
     * Bits 1 to 128 are set by onFieldChange for field ids 0 to 7, 256 by setItem and 512 by
     * invalidateAll. The starting value of -1 is replaced by 512 when init calls invalidateAll.
     */
    private var dirtyFlags: Long = -1

    init {
        // Each mapped view has its tag cleared once mapBindings has located it; setRootTag then
        // tags the root with this binding.
        this.serviceFeeDivider = os[2] as MaterialDivider
        this.serviceFeeDivider.tag = null
        this.carbonOffsetDivider = os[3] as MaterialDivider
        this.carbonOffsetDivider.tag = null
        this.voucherDivider = os[4] as MaterialDivider
        this.voucherDivider.tag = null
        this.itemsView.tag = null
        this.containerView.tag = null
        headerBinding?.containingBinding = this
        footerBinding?.containingBinding = this
        actionBinding?.containingBinding = this
        setRootTag(view)
        // Leaves a full rebind pending, so the first executeBindings fills every view.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 512 alone is enough, because every mask tested in executeBindings contains it,
            // so every view and included binding is refreshed.
            dirtyFlags = 512
        }
        headerBinding.invalidateAll()
        footerBinding.invalidateAll()
        actionBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Returns true if this binding has dirty bits or any included binding still has work pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }
        if (headerBinding.hasPendingBindings()) return true
        if (footerBinding.hasPendingBindings()) return true
        if (actionBinding.hasPendingBindings()) return true
        return false
    }

    /**
     * Maps the local field id passed to updateRegistration to a single dirty bit, 1 shl id; for
     * example, id 3 sets bit 8. Unknown ids return false.
     */
    override fun onFieldChange(localFieldId: Int, state: Int, observable: Any?): Boolean {
        return when (localFieldId) {
            0 -> onChangeItemsState(state)
            1 -> onChangeSummaryState(state)
            2 -> onChangeCarbonState(state)
            3 -> onChangeVoucherState(state)
            4 -> onChangeServiceFeeState(state)
            5 -> onChangeActionState(state)
            6 -> onChangeCartTotalState(state)
            7 -> onChangeHeaderState(state)
            else -> false
        }
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        headerBinding.setLifecycleOwner(owner)
        footerBinding.setLifecycleOwner(owner)
        actionBinding.setLifecycleOwner(owner)
    }

    /**
     * Casts any value to CartSummaryViewModel?, so a non-null value of another type throws
     * ClassCastException; otherwise it always reports the variable as handled.
     */
    override fun setVariable(value: Any?): Boolean {
        setItem(value as CartSummaryViewModel?)
        return true
    }

    override fun setItem(viewModel: CartSummaryViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // Bit 256 is part of every mask in executeBindings, so a new view model re-reads every
            // observable and resets the included bindings.
            dirtyFlags = dirtyFlags or 256
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Only state 0 marks the bit and returns true; any other state leaves the flags unchanged. The
     * other handlers follow the same rule with their own bit.
     */
    private fun onChangeVoucherState(state: Int): Boolean {
        if (state == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8
            }
            return true
        }
        return false
    }

    private fun onChangeItemsState(state: Int): Boolean {
        if (state == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        }
        return false
    }

    private fun onChangeCarbonState(state: Int): Boolean {
        if (state == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4
            }
            return true
        }
        return false
    }

    private fun onChangeCartTotalState(state: Int): Boolean {
        if (state == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 64
            }
            return true
        }
        return false
    }

    private fun onChangeSummaryState(state: Int): Boolean {
        if (state == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2
            }
            return true
        }
        return false
    }

    private fun onChangeActionState(state: Int): Boolean {
        if (state == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 32
            }
            return true
        }
        return false
    }

    private fun onChangeServiceFeeState(state: Int): Boolean {
        if (state == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 16
            }
            return true
        }
        return false
    }

    private fun onChangeHeaderState(state: Int): Boolean {
        if (state == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 128
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        // The bits are taken and reset inside the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0
            pending
        }
        val summaryState = viewModel
        // These defaults apply when a group is skipped or when the view model or its observable is
        // null, so the matching view is hidden or given an empty list.
        var cartItems: List<CartItemUiModel>? = null
        var containerVisible = false
        var serviceFeeModel: HtmlPriceUiModel? = null
        var serviceFeeVisible = false
        var carbonOffsetModel: DonationUiModel? = null
        var carbonOffsetVisible = false
        var voucherModel: VoucherUiModel? = null
        var voucherVisible = false
        // 0x3cd is the union of the five group masks below, so when none of them match, all reads
        // are skipped.
        if ((flags and 0x3cdL) != 0L) {
            if ((flags and 0x301L) != 0L) {
                val itemsState = summaryState?.items
                // Re-registering under field id 0 points the listener at the current view model's
                // observable and replaces whatever was registered at that id before.
                updateRegistration(0, itemsState)
                cartItems = itemsState?.get()
            }
            if ((flags and 0x304L) != 0L) {
                val loadingState = summaryState?.loading
                updateRegistration(2, loadingState)
                containerVisible = loadingState?.get() ?: false
            }
            if ((flags and 0x380L) != 0L) {
                serviceFeeModel = summaryState?.serviceFeeUiModel
                val priceBinding = serviceFeeModel?.priceBinding
                updateRegistration(7, priceBinding)
                serviceFeeVisible = priceBinding?.get() ?: false
            }
            // Example: if only field id 3 fired, flags is 8, and 8 and 0x308 is non-zero, so only
            // the donation observable is re-read and only carbonOffsetDivider is toggled below.
            if ((flags and 0x308L) != 0L) {
                carbonOffsetModel = summaryState?.carbonOffsetCompensationUiModel
                val donationBinding = carbonOffsetModel?.donationBinding
                updateRegistration(3, donationBinding)
                carbonOffsetVisible = donationBinding?.get() ?: false
            }
            if ((flags and 0x340L) != 0L) {
                voucherModel = summaryState?.voucherUiModel
                val voucherDisplay = voucherModel?.voucherDisplay
                updateRegistration(6, voucherDisplay)
                voucherVisible = voucherDisplay?.get() ?: false
            }
        }
        if ((flags and 0x380L) != 0L) {
            UiHelpers.setVisibleOrGone(
                serviceFeeDivider,
                serviceFeeVisible
            )
        }
        if ((flags and 0x308L) != 0L) {
            UiHelpers.setVisibleOrGone(
                carbonOffsetDivider,
                carbonOffsetVisible
            )
        }
        if ((flags and 0x340L) != 0L) {
            UiHelpers.setVisibleOrGone(
                voucherDivider,
                voucherVisible
            )
        }
        if ((flags and 0x301L) != 0L) {
            itemsView.setCartItems(cartItems.orEmpty())
        }
        if ((flags and 0x304L) != 0L) {
            UiHelpers.setVisibleOrGone(
                containerView,
                containerVisible
            )
        }
        // The included bindings receive new models only on bit 256 or 512, that is, on a new view
        // model or a full invalidation. Changes to single observables do not reassign them.
        if ((flags and 0x300L) != 0L) {
            headerBinding.setItem(serviceFeeModel)
            footerBinding.setViewState(carbonOffsetModel)
            actionBinding.setItem(voucherModel)
        }
        // Runs on every pass, so included bindings with their own dirty state are brought up to
        // date even when no bit above matched.
        headerBinding.executePendingBindings()
        footerBinding.executePendingBindings()
        actionBinding.executePendingBindings()
    }

    companion object {

        /**
         * Eight bindings in total. The root at index 0 includes the three layouts at binding
         * indices 5, 6 and 7, which the primary constructor casts to the included binding types.
         */
        private val includes = ViewDataBinding.IncludedLayouts(8)

        init {
            includes.setIncludes(
                0,
                intArrayOf(5, 6, 7),
                intArrayOf(
                    LayoutResources.view_cart_service_fee,
                    LayoutResources.view_cart_carbon_offset_compensation,
                    LayoutResources.view_cart_voucher
                ),
                arrayOf("view_cart_service_fee", "view_cart_carbon_offset_compensation",
                    "view_cart_voucher")
            )
        }
    }

    /**
     * Collects the eight tagged views and included bindings from the inflated view into the array
     * used by the primary constructor.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 8, includes, null))
}
