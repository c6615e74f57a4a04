/*
 * Binds a CartSummaryViewModel to a cart summary layout made of an item list, a timer, three
 * dividers, a container and four included sub-layouts. Observable fields of the view model report
 * changes through onFieldChange, which maps each registration slot to one bit in dirtyFlags.
 * setItem and invalidateAll set broader bits that cover every field. executeBindings takes and
 * clears the flags under the lock, re-reads only the fields whose bits are set, pushes the values
 * to the views and then flushes the included bindings. The registrations made in executeBindings
 * are what later route field changes back into onFieldChange.
 */
package app.cart.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import app.cart4.CartSummaryViewModel
import app.cart4.CartItemUiModel
import app.cart4.DonationUiModel
import app.cart4.FormattedPriceUiModel
import app.cart4.HtmlPriceUiModel
import app.cart4.LayoutResources
import app.cart4.VoucherUiModel
import app.installment.UiHelpers
import com.google.android.material.divider.MaterialDivider
import de.braberio.cart.ui.CartItemRecyclerView
import de.braberio.cart.ui.CartTimerView
import androidx.databinding.ViewDataBinding as x_2

/**
 * Takes the ten-slot array from mapBindings. Slots 0, 1 and 5 hold the container, the item list
 * and the timer, slots 2 to 4 hold the dividers, and slots 6 to 9 hold the included bindings; all
 * but the dividers go to the base class in its parameter order.
 */
class CartSummaryBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : CartBindingBase(
    null,
    root,
    bindings[1] as CartItemRecyclerView?,
    bindings[0] as LinearLayout?,
    bindings[5] as CartTimerView?,
    bindings[9] as LabelBindingBase?,
    bindings[7] as CartTripDetailsBinding?,
    bindings[6] as ServiceFeeBindingBase?,
    bindings[8] as TripItemBinding?
) {

    companion object {
        @JvmField
        val INCLUDES = x_2.IncludedLayouts(10)

        init {
            val includeIndexes = intArrayOf(6, 7, 8, 9)
            val layoutIds = intArrayOf(LayoutResources.view_cart_service_fee, LayoutResources.view_cart_carbon_offset_compensation, LayoutResources.view_cart_voucher, LayoutResources.view_cart_total)
            val layoutNames = arrayOf("view_cart_service_fee", "view_cart_carbon_offset_compensation", "view_cart_voucher", "view_cart_total")
            // The three arrays are matched by position, so slot 6 gets view_cart_service_fee, 7
            // the carbon offset layout, 8 the voucher layout and 9 the total layout; reordering
            // one array without the others mixes up the included bindings.
            INCLUDES.setIncludes(0, includeIndexes, layoutIds, layoutNames)
        }
    }

    /**
     * Bits 1 to 1024 mark single observed fields, 2048 a new item and 4096 a full rebind. The
     * initial -1 is replaced by 4096 when invalidateAll() runs in init.
     */
    var dirtyFlags: Long = -1L
    val topDivider: MaterialDivider
    val middleDivider: MaterialDivider
    val bottomDivider: MaterialDivider

    /**
     * Maps the inflated tree into ten slots using INCLUDES and then delegates to the private
     * constructor.
     */
    constructor(root: View) : this(root, x_2.mapBindings(root, 10, INCLUDES, null))

    init {
        // The dividers are cast without a null check, so the layout must supply views in slots 2
        // to 4.
        this.topDivider = bindings[2] as MaterialDivider
        // mapBindings finds views by their tags, and the tags are cleared once each view is held.
        this.topDivider.setTag(null)
        this.middleDivider = bindings[3] as MaterialDivider
        this.middleDivider.setTag(null)
        this.bottomDivider = bindings[4] as MaterialDivider
        this.bottomDivider.setTag(null)
        this.itemsView.setTag(null)
        this.container.setTag(null)
        this.timerView.setTag(null)
        // Register this binding as the containing binding of the included layouts
        this.labelBinding?.containingBinding = this
        this.footerBinding?.containingBinding = this
        this.headerBinding?.containingBinding = this
        this.actionBinding?.containingBinding = this
        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // full executeBindings.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Maps registration slot n to dirty bit 2^n and reacts only to fieldId 0, a change of the
     * whole observable; any other fieldId or an unknown slot returns false and schedules nothing.
     * Example: slot 5 changing sets 32, which executeBindings matches with mask 0x1820 to update
     * the middle divider.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeCartItems(fieldId)
            1 -> return onChangeAddonsVisible(fieldId)
            2 -> return onChangeVoucher(fieldId)
            3 -> return onChangeTimer(fieldId)
            4 -> return onChangeTotal(fieldId)
            5 -> return onChangeVoucherVisible(fieldId)
            // Slot 6 sets bit 64, which executeBindings uses to re-read ttlInSecond, the field it
            // registers in slot 6.
            6 -> return onChangeCarbonOffset(fieldId)
            7 -> return onChangeServiceFee(fieldId)
            8 -> return onChangeTimerLabel(fieldId)
            9 -> return onChangeTotalVisible(fieldId)
            // Slot 10 sets 1024, the bit executeBindings tests before re-reading timerVisible.
            10 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 1024L
                        changed = true
                    }
                }
                return changed
            }
            else -> return false
        }
    }

    /**
     * Passes the same owner to the four included bindings so their observed data follows the same
     * lifecycle as this one.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        this.headerBinding.setLifecycleOwner(owner)
        this.footerBinding.setLifecycleOwner(owner)
        this.actionBinding.setLifecycleOwner(owner)
        this.labelBinding.setLifecycleOwner(owner)
    }

    /**
     * Casts any object to the view model, so a value of another type throws ClassCastException;
     * the return is always true.
     */
    override fun setVariable(obj: Any?): Boolean {
        setItem(obj as CartSummaryViewModel?)
        return true
    }

    /**
     * Bit 2048 is part of every mask in executeBindings, so a new view model makes every field be
     * re-read and re-registered. notifyPropertyChanged(2) reports property id 2 as changed to
     * listeners of this binding.
     */
    override fun setItem(item: CartSummaryViewModel?) {
        this.viewModel = item
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2048L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * Sets bit 1, which leads to a reload of the item list; the lock keeps concurrent OR updates
     * from losing bits.
     */
    fun onChangeCartItems(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    fun onChangeAddonsVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 32 leads to a re-read of voucherVisible and toggles the middle divider.
     */
    fun onChangeVoucherVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 32L
            }
            return true
        }
        return false
    }

    /**
     * Bit 512 leads to a re-read of totalVisible and toggles the top divider.
     */
    fun onChangeTotalVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 512L
            }
            return true
        }
        return false
    }

    /**
     * Bit 128 leads to a re-read of serviceFeeVisible and toggles the bottom divider.
     */
    fun onChangeServiceFee(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 128L
            }
            return true
        }
        return false
    }

    fun onChangeCarbonOffset(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 64L
            }
            return true
        }
        return false
    }

    fun onChangeTimer(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 8L
            }
            return true
        }
        return false
    }

    fun onChangeTimerLabel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 256L
            }
            return true
        }
        return false
    }

    fun onChangeTotal(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 16L
            }
            return true
        }
        return false
    }

    fun onChangeVoucher(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 4L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        // Taking and clearing the flags in one locked step means a change that arrives while views
        // are updated sets a fresh bit for the next pass instead of being lost.
        val dirtyFlagsLocal: Long = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val item = this.viewModel
        // These defaults apply when item or a field is null, so the list is empty, every toggled
        // view is gone and the ttl is 0.
        var serviceFeeUiModel: HtmlPriceUiModel? = null
        var carbonOffsetCompensationUiModel: DonationUiModel? = null
        var voucherUiModel: VoucherUiModel? = null
        var totalUiModel: FormattedPriceUiModel? = null
        var cartItems: List<CartItemUiModel>? = null
        var addonsVisible = false
        var voucherVisible = false
        var ttlInSecond = 0L
        var serviceFeeVisible = false
        var totalVisible = false
        var timerVisible = false
        // 0x1ee3 is the union of bits 1, 2, 32, 64, 128, 512, 1024, 2048 and 4096, and the reads
        // below run only if one of them is set.
        if ((dirtyFlagsLocal and 0x1ee3L) != 0L) {
            if ((dirtyFlagsLocal and 0x1801L) != 0L) {
                val itemsField = item?.items
                // updateRegistration moves the listener in slot 0 to the current observable, or
                // drops it when item is null, so later changes reach onFieldChange with slot 0.
                updateRegistration(0, itemsField)
                cartItems = itemsField?.get()
            }
            if ((dirtyFlagsLocal and 0x1802L) != 0L) {
                val addonsVisibleField = item?.addonsVisible
                updateRegistration(1, addonsVisibleField)
                addonsVisible = addonsVisibleField?.get() ?: false
            }
            // The four sub-models are plain properties and are not observed, so they are read only
            // on a new item (2048) or a full rebind (4096).
            if ((dirtyFlagsLocal and 0x1800L) != 0L && item != null) {
                serviceFeeUiModel = item.serviceFeeUiModel
                carbonOffsetCompensationUiModel = item.carbonOffsetCompensationUiModel
                voucherUiModel = item.voucherUiModel
                totalUiModel = item.totalUiModel
            }
            if ((dirtyFlagsLocal and 0x1820L) != 0L) {
                val voucherVisibleField = item?.voucherVisible
                updateRegistration(5, voucherVisibleField)
                voucherVisible = voucherVisibleField?.get() ?: false
            }
            if ((dirtyFlagsLocal and 0x1840L) != 0L) {
                val ttlField = item?.ttlInSecond
                updateRegistration(6, ttlField)
                // The observable's value is cast to Long?, and null becomes 0.
                val ttl = ttlField?.get() as Long?
                ttlInSecond = ttl ?: 0L
            }
            if ((dirtyFlagsLocal and 0x1880L) != 0L) {
                val serviceFeeVisibleField = item?.serviceFeeVisible
                updateRegistration(7, serviceFeeVisibleField)
                serviceFeeVisible = serviceFeeVisibleField?.get() ?: false
            }
            if ((dirtyFlagsLocal and 0x1a00L) != 0L) {
                val totalVisibleField = item?.totalVisible
                updateRegistration(9, totalVisibleField)
                totalVisible = totalVisibleField?.get() ?: false
            }
            if ((dirtyFlagsLocal and 0x1c00L) != 0L) {
                val timerVisibleField = item?.timerVisible
                updateRegistration(10, timerVisibleField)
                timerVisible = timerVisibleField?.get() ?: false
            }
        }
        // Each view update uses the same mask as the read that produced its value. Example: flags
        // equal to 512 re-read only totalVisible and toggle only topDivider.
        if ((dirtyFlagsLocal and 0x1a00L) != 0L) {
            UiHelpers.setVisibleOrGone(this.topDivider, totalVisible)
        }
        if ((dirtyFlagsLocal and 0x1820L) != 0L) {
            UiHelpers.setVisibleOrGone(this.middleDivider, voucherVisible)
        }
        if ((dirtyFlagsLocal and 0x1880L) != 0L) {
            UiHelpers.setVisibleOrGone(this.bottomDivider, serviceFeeVisible)
        }
        if ((dirtyFlagsLocal and 0x1801L) != 0L) {
            // A null list is passed on as an empty one.
            this.itemsView.setCartItems(cartItems.orEmpty())
        }
        if ((dirtyFlagsLocal and 0x1802L) != 0L) {
            UiHelpers.setVisibleOrGone(this.container, addonsVisible)
        }
        if ((dirtyFlagsLocal and 0x1c00L) != 0L) {
            UiHelpers.setVisibleOrGone(this.timerView, timerVisible)
        }
        if ((dirtyFlagsLocal and 0x1840L) != 0L) {
            this.timerView.setTtlInSecond(ttlInSecond)
        }
        if ((dirtyFlagsLocal and 0x1800L) != 0L) {
            // The sub-models are handed to the included bindings only on a new item or a full
            // rebind.
            this.labelBinding.setItem(totalUiModel)
            this.footerBinding.setViewState(carbonOffsetCompensationUiModel)
            this.headerBinding.setItem(serviceFeeUiModel)
            this.actionBinding.setItem(voucherUiModel)
        }
        // The included bindings are flushed on every pass, whatever the flags, so their own
        // pending changes are applied together with this layout.
        this.headerBinding.executePendingBindings()
        this.footerBinding.executePendingBindings()
        this.actionBinding.executePendingBindings()
        this.labelBinding.executePendingBindings()
    }

    /**
     * Reports pending work when this binding has any dirty bit or any included binding still has
     * work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true
        }
        if (this.actionBinding.hasPendingBindings()) {
            return true
        }
        if (this.labelBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Assigns 4096 instead of OR-ing it in, which drops the finer bits; 4096 on its own already
     * matches every mask. The included bindings are invalidated before a single rebind is
     * requested.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4096L
        }
        this.headerBinding.invalidateAll()
        this.footerBinding.invalidateAll()
        this.actionBinding.invalidateAll()
        this.labelBinding.invalidateAll()
        requestRebind()
    }
}
