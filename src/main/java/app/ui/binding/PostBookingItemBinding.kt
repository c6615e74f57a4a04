/*
 * Binds one post-booking ticket card to a TicketListViewModel through Android data binding,
 * including a nested luggage binding and five click listeners. Each of thirteen observable fields
 * of the view model owns one bit of mDirtyFlags (bits 0 to 12); bit 0x2000 marks a new view model
 * and bit 0x4000 a full invalidation. onFieldChange and setViewModel only set bits under the
 * object lock. executeBindings takes and clears those bits in one locked step, then re-reads and
 * re-registers only the fields whose masks match and pushes their values to the views. Clicks come
 * back through onItemClick, which routes by number to the view model's callbacks.
 */
package app.ui.binding

import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.postbooking.PostBookingLuggageState
import app.ticket.TicketListViewModel
import callback.ClickListener as Click
import app.ui.listener.ViewPositionListener
import app.installment.UiHelpers
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import ticket.resources.LayoutRes
import ticket.resources.ViewIdRes

/**
 * The views are taken from the slot array that mapBindings fills, so each index passed to the
 * superclass must match the slot the layout gives that view; init reads the same array again for
 * the root views and the included luggage binding.
 */
class PostBookingItemBinding private constructor(
    view: android.view.View,
    os: Array<Any?>
) : AbstractTicketCardBinding(
    null,
    view,
    os[4] as MaterialButton,
    os[1] as MaterialCardView,
    os[11] as Button,
    os[12] as Chip,
    os[8] as TextView,
    os[7] as TextView,
    os[3] as TextView,
    os[6] as TextView,
    os[5] as TextView,
    os[9] as Button,
    os[10] as Button
), ViewPositionListener {
    /**
     * Included luggage layout from slot 13; its pending state counts in hasPendingBindings, and
     * every executeBindings pass ends by executing it.
     */
    val additionalLuggageBinding: AbstractSecondaryButtonBinding
    val firstClickListener: Click
    val fourthClickListener: Click
    /**
     * Starts with every bit set, but the invalidateAll call at the end of init replaces it with
     * 0x4000 before any binding runs; every read and write happens inside synchronized(this).
     */
    var mDirtyFlags: Long = -1
    val secondClickListener: Click
    val thirdClickListener: Click
    val fifthClickListener: Click

    /**
     * mapBindings walks the inflated view tree into 19 slots, using sIncludes for the nested
     * layout and sViewsWithIds for views that have ids but no expressions.
     */
    constructor(view: View) : this(
        view,
        ViewDataBinding.mapBindings(null, view, 19, sIncludes, sViewsWithIds)
    )

    init {
        val barrier = os[17] as Barrier?
        val flow = os[18] as Flow?
        val arrivalCircle = os[16] as ImageView?
        val departureCircle = os[14] as ImageView?
        val connection = os[15] as View?
        secondClickListener = Click(3, 3, this)
        thirdClickListener = Click(4, 3, this)
        firstClickListener = Click(2, 3, this)
        fourthClickListener = Click(5, 3, this)
        fifthClickListener = Click(1, 3, this)
        // Clears the tags the layout carries for mapBindings to find each bound view; the root
        // view is tagged separately by setRootTag below.
        this.actionButton.setTag(null as Any?)
        this.cancelButton.setTag(null as Any?)
        this.cardView.setTag(null as Any?)
        this.dateView.setTag(null as Any?)
        this.detailsButton.setTag(null as Any?)
        this.priceView.setTag(null as Any?)
        this.refundButton.setTag(null as Any?)
        this.statusChip.setTag(null as Any?)
        this.subtitleView.setTag(null as Any?)
        this.timeView.setTag(null as Any?)
        this.titleView.setTag(null as Any?)
        (os[0] as FrameLayout).setTag(null as Any?)
        (os[2] as ConstraintLayout).setTag(null as Any?)
        additionalLuggageBinding =
            os[13] as AbstractSecondaryButtonBinding
        // Registering the included binding ties it to this one, so the invalidateAll call below
        // also marks it for a full first bind.
        setContainedBinding(additionalLuggageBinding)
        setRootTag(view)
        // Must come last, because it touches additionalLuggageBinding and schedules the first
        // executeBindings.
        invalidateAll()
    }

    /**
     * The field number is the slot that executeBindings passes to updateRegistration (0 dateText,
     * 1 isActive, 2 showStatus, 3 statusText, 4 hasStatus, 5 statusVariant, 6 originText, 7
     * showPastIndicator, 8 timeText, 9 destinationText, 10 showActions, 11 departureText, 12
     * relativeTimeText). Each handler sets bit 1 shl field only when status is 0. Unknown fields
     * and other status codes return false and leave the flags unchanged.
     */
    protected override fun onFieldChange(field: Int, status: Int, obj: Any?): Boolean {
        when (field) {
            0 -> return onChangeField0(
                obj as androidx.databinding.ObservableField<CharSequence?>?,
                status
            )

            1 -> return onChangeField1(
                obj as androidx.databinding.ObservableBoolean?,
                status
            )

            2 -> return onChangeField2(
                obj as? androidx.databinding.ObservableInt?,
                status
            )

            3 -> return onChangeField3(
                obj as androidx.databinding.ObservableField<String?>?,
                status
            )

            4 -> return onChangeField4(
                obj as androidx.databinding.ObservableBoolean?,
                status
            )

            5 -> return onChangeField5(
                obj as androidx.databinding.ObservableInt?,
                status
            )

            6 -> return onChangeField6(
                obj as androidx.databinding.ObservableField<String?>?,
                status
            )

            7 -> return onChangeField7(
                obj as? androidx.databinding.ObservableInt?,
                status
            )

            8 -> return onChangeField8(
                obj as androidx.databinding.ObservableField<CharSequence?>?,
                status
            )

            9 -> return onChangeField9(
                obj as androidx.databinding.ObservableField<String?>?,
                status
            )

            10 -> return onChangeField10(
                obj as androidx.databinding.ObservableBoolean?,
                status
            )

            11 -> return onChangeField11(
                obj as androidx.databinding.ObservableField<CharSequence?>?,
                status
            )

            12 -> return onChangeField12(
                obj as androidx.databinding.ObservableField<CharSequence?>?,
                status
            )
        }
        return false
    }

    /**
     * Only a TicketListViewModel is accepted; any other value, null included, returns false and
     * changes nothing.
     */
    override fun setVariable(value: Any?): Boolean {
        if (value is TicketListViewModel) {
            setViewModel(value as TicketListViewModel?)
            return true
        }
        return false
    }

    /**
     * cardBinding is the superclass's slot for the view model. Bit 0x2000 appears in every field
     * mask, so on the next pass all thirteen observables are read from the new model and their
     * listeners move to it. Click listeners are not attached again, because that block tests
     * 0x4000 only.
     */
    private fun setViewModel(vm: TicketListViewModel?) {
        cardBinding = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8192
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * destinationText changed: bit 512 rebinds only the title text.
     */
    fun onChangeField9(
        objectField: androidx.databinding.ObservableField<String?>?,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 512
                }
                true
            }

            else -> false
        }
    }

    /**
     * departureText changed: bit 2048 rebinds only the subtitle.
     */
    fun onChangeField11(
        objectField: androidx.databinding.ObservableField<CharSequence?>?,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2048
                }
                true
            }

            else -> false
        }
    }

    /**
     * showStatus changed: bit 4 rebinds only the status chip's visibility from that flag.
     */
    fun onChangeField2(
        objectField: androidx.databinding.ObservableInt?,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4
                }
                true
            }

            else -> false
        }
    }

    /**
     * showPastIndicator changed: bit 128 rebinds the card's top margin.
     */
    fun onChangeField7(
        objectField: androidx.databinding.ObservableInt?,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 128
                }
                true
            }

            else -> false
        }
    }

    /**
     * statusVariant changed: bit 32 reapplies the chip variant.
     */
    fun onChangeField5(
        objectField: androidx.databinding.ObservableInt?,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 32
                }
                true
            }

            else -> false
        }
    }

    /**
     * dateText changed: bit 1 rebinds priceView's text.
     */
    fun onChangeField0(
        objectField: androidx.databinding.ObservableField<CharSequence?>?,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1
                }
                true
            }

            else -> false
        }
    }

    /**
     * timeText changed: bit 256 rebinds priceView's content description.
     */
    fun onChangeField8(
        objectField: androidx.databinding.ObservableField<CharSequence?>?,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 256
                }
                true
            }

            else -> false
        }
    }

    /**
     * originText changed: bit 64 rebinds dateView.
     */
    fun onChangeField6(
        objectField: androidx.databinding.ObservableField<String?>?,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 64
                }
                true
            }

            else -> false
        }
    }

    /**
     * hasStatus changed: bit 16 rebinds the chip's visibility from that flag.
     */
    fun onChangeField4(
        objectField: androidx.databinding.ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 16
                }
                true
            }

            else -> false
        }
    }

    /**
     * Reads the current view model once; with no model, no branch does anything. Positions 1, 3
     * and 4 (card, cancel and refund) all call tripRepository with the order and trip uids.
     * Position 2 (action) passes the order number to navigator as well, and position 5 (details)
     * passes only the order uid to dispatcher.
     */
    override fun onItemClick(view: android.view.View?, position: Int) {
        val vm = cardBinding
        when (position) {
            3 -> {
                vm?.run {
                    tripRepository(
                        tripInfo.orderUid,
                        tripInfo.orderTrip.tripUid
                    )
                }
            }

            4 -> {
                vm?.run {
                    tripRepository(
                        tripInfo.orderUid,
                        tripInfo.orderTrip.tripUid
                    )
                }
            }

            2 -> {
                vm?.run {
                    navigator.invoke(
                        tripInfo.orderNumber,
                        tripInfo.orderUid,
                        tripInfo.orderTrip.tripUid
                    )
                }
            }

            5 -> {
                vm?.run {
                    dispatcher(tripInfo.orderUid)
                }
            }

            1 -> {
                vm?.run {
                    tripRepository(
                        tripInfo.orderUid,
                        tripInfo.orderTrip.tripUid
                    )
                }
            }
        }
    }

    /**
     * showActions changed: bit 1024 rebinds the action button's visibility.
     */
    fun onChangeField10(
        objectField: androidx.databinding.ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1024
                }
                true
            }

            else -> false
        }
    }

    /**
     * isActive changed: bit 2 rebinds both the cancel and refund buttons.
     */
    fun onChangeField1(
        objectField: androidx.databinding.ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2
                }
                true
            }

            else -> false
        }
    }

    /**
     * statusText changed: bit 8 rebinds the chip text.
     */
    fun onChangeField3(
        objectField: androidx.databinding.ObservableField<String?>?,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 8
                }
                true
            }

            else -> false
        }
    }

    /**
     * relativeTimeText changed: bit 4096 rebinds timeView.
     */
    private fun onChangeField12(
        objectField: androidx.databinding.ObservableField<CharSequence?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 4096 }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear happen under the lock, so a field that changes while views are
        // updating sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            this.mDirtyFlags = 0
        }
        var dateText: CharSequence? = null
        var relativeTimeText: CharSequence? = null
        var timeText: CharSequence? = null
        var isActive: Boolean = false
        var showActions: Boolean = false
        var showStatus: Boolean = false
        var statusVariant: Int = 0
        var showPastIndicator: Boolean = false
        var destinationText: String? = null
        var hasStatus: Boolean = false
        var departureText: CharSequence? = null
        var ticketList: PostBookingLuggageState? = null
        var inverseIsActive: Boolean = false
        var originText: String? = null
        val vm = cardBinding
        var statusText: String? = null
        // 0x7fff covers bits 0 to 14. Each inner mask is the field's own bit plus 0x6000, so a
        // block runs when its field changed, the model was replaced or everything was invalidated.
        // Example: if only timeText changed, the flags are 0x100, only the 0x6100 block reads, and
        // only priceView's content description is updated later.
        if (dirtyFlags and 0x7fff != 0L) {
            if (dirtyFlags and 0x6001L != 0L) {
                val pair = vm?.dateText
                // Moves the listener in slot 0 to the current observable; with no view model it
                // receives null, and no field is watched in that slot.
                updateRegistration(0, pair)
                dateText = pair?.get()
            }
            if (dirtyFlags and 0x6000L != 0L) {
                // ticketList is read without registration, so its changes reach the luggage
                // binding only through a new view model or invalidateAll.
                ticketList = vm?.ticketList
            }
            if (dirtyFlags and 0x6002L != 0L) {
                val isActive1 = vm?.isActive
                updateRegistration(1, isActive1)
                // A missing model or field reads as false, which makes inverseIsActive true.
                isActive = if (isActive1?.get() == true) true else false
                inverseIsActive = isActive.not()
            }
            if (dirtyFlags and 0x6004L != 0L) {
                val showStatus1 = vm?.showStatus
                updateRegistration(2, showStatus1)
                showStatus = showStatus1?.get() == true
            }
            if (dirtyFlags and 0x6008L != 0L) {
                val pair = vm?.statusText
                updateRegistration(3, pair)
                statusText = pair?.get()
            }
            if (dirtyFlags and 0x6010L != 0L) {
                val hasStatus1 = vm?.hasStatus
                updateRegistration(4, hasStatus1)
                hasStatus = hasStatus1?.get() == true
            }
            if (dirtyFlags and 0x6020L != 0L) {
                val statusVariant1 = vm?.statusVariant
                updateRegistration(5, statusVariant1)
                // A missing model or field falls back to variant 0.
                statusVariant = statusVariant1?.get() ?: 0
            }
            if (dirtyFlags and 0x6040L != 0L) {
                val originText1 = vm?.originText
                updateRegistration(6, originText1)
                originText = originText1?.get()
            }
            if (dirtyFlags and 0x6080L != 0L) {
                val showPastIndicator1 = vm?.showPastIndicator
                updateRegistration(7, showPastIndicator1)
                showPastIndicator = showPastIndicator1?.get() == true
            }
            if (dirtyFlags and 0x6100L != 0L) {
                val timeText1 = vm?.timeText
                updateRegistration(8, timeText1)
                timeText = timeText1?.get()
            }
            if (dirtyFlags and 0x6200L != 0L) {
                val destinationText1 = vm?.destinationText
                updateRegistration(9, destinationText1)
                destinationText = destinationText1?.get()
            }
            if (dirtyFlags and 0x6400L != 0L) {
                val showActions1 = vm?.showActions
                updateRegistration(10, showActions1)
                // A missing model or field hides the action button.
                showActions = showActions1?.get() ?: false
            }
            if (dirtyFlags and 0x6800L != 0L) {
                val departureText1 = vm?.departureText
                updateRegistration(11, departureText1)
                departureText = departureText1?.get()
            }
            if (dirtyFlags and 0x7000L != 0L) {
                val relativeTimeText1 = vm?.relativeTimeText
                updateRegistration(12, relativeTimeText1)
                relativeTimeText = relativeTimeText1?.get()
            }
        }
        // 0x4000 is only set by invalidateAll, so listeners are attached on a full rebind
        if (dirtyFlags and 0x4000 != 0L) {
            this.actionButton.setOnClickListener(this.firstClickListener)
            this.cancelButton.setOnClickListener(this.secondClickListener)
            this.cardView.setOnClickListener(this.fifthClickListener)
            this.detailsButton.setOnClickListener(this.fourthClickListener)
            this.refundButton.setOnClickListener(this.thirdClickListener)
        }
        // Example: showActions false sets the action button to gone, true makes it visible.
        if (dirtyFlags and 0x6400L != 0L) {
            UiHelpers.setVisibleOrGone(
                this.actionButton,
                showActions
            )
        }
        if (dirtyFlags and 0x6080L != 0L) {
            UiHelpers.setViewMarginTop(this.cardView, showPastIndicator)
        }
        // showStatus is the view model's status flag (it follows hasStatus): it shows the status chip.
        if (dirtyFlags and 0x6004L != 0L) {
            UiHelpers.setVisibleOrGone(
                this.statusChip,
                showStatus
            )
        }
        if (dirtyFlags and 0x6008L != 0L) {
            TextViewBindingAdapter.setText(
                this.statusChip,
                statusText
            )
        }
        if (dirtyFlags and 0x6020L != 0L) {
            app.pkginfo.ChipBindingAdapter.setStatusVariant(
                this.statusChip,
                statusVariant
            )
        }
        // Both showStatus and hasStatus write the chip's visibility. When both bits are dirty in
        // one pass, this later call decides the result.
        if (dirtyFlags and 0x6010L != 0L) {
            UiHelpers.setVisibleOrGone(
                this.statusChip,
                hasStatus
            )
        }
        if (dirtyFlags and 0x6200L != 0L) {
            TextViewBindingAdapter.setText(
                this.titleView,
                destinationText
            )
        }
        if (dirtyFlags and 0x6800L != 0L) {
            TextViewBindingAdapter.setText(
                this.subtitleView,
                departureText
            )
        }
        // timeText becomes only priceView's content description, while its visible text comes from
        // dateText below.
        if (dirtyFlags and 0x6100L != 0L && Build.VERSION.SDK_INT >= 4) {
            this.priceView.setContentDescription(timeText)
        }
        if (dirtyFlags and 0x6001L != 0L) {
            TextViewBindingAdapter.setText(this.priceView, dateText)
        }
        if (dirtyFlags and 0x6040L != 0L) {
            TextViewBindingAdapter.setText(this.dateView, originText)
        }
        if (dirtyFlags and 0x7000L != 0L) {
            TextViewBindingAdapter.setText(this.timeView, relativeTimeText)
        }
        // Cancel and refund are mutually exclusive. isActive true shows cancel and hides refund;
        // false, including no model, does the reverse.
        if (dirtyFlags and 0x6002L != 0L) {
            UiHelpers.setVisibleOrGone(
                this.cancelButton,
                isActive
            )
            UiHelpers.setVisibleOrGone(
                this.refundButton,
                inverseIsActive
            )
        }
        if (dirtyFlags and 0x6000L != 0L) {
            // Hands the luggage state to the included binding, which tracks its own pending
            // changes.
            additionalLuggageBinding.setData(ticketList)
        }
        // Runs on every pass whatever this binding's flags are, so pending changes in the included
        // layout are flushed together with the parent.
        executeBindingsOn(additionalLuggageBinding)
    }

    /**
     * Reports pending work if any own bit is set or the nested layout has pending work, so a pass
     * needed only by the included binding is not skipped.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (additionalLuggageBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        // Assigns rather than ORs: 0x4000 is in every field mask, so all fields are rebound and
        // the click listeners are attached again.
        synchronized(this) { mDirtyFlags = 16384 }
        additionalLuggageBinding.invalidateAll()
        requestRebind()
    }

    companion object {
        /**
         * The root layout in slot 2 holds one include, whose binding is stored in slot 13 and
         * becomes additionalLuggageBinding.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? =
            ViewDataBinding.IncludedLayouts(19).apply {
                setIncludes(
                    2,
                    arrayOf("view_post_booking_additional_luggage_tickets"),
                    intArrayOf(13),
                    intArrayOf(LayoutRes.view_post_booking_additional_luggage_tickets)
                )
            }
        /**
         * Views that carry ids but no binding expressions, mapped to slots 14 to 18 so init can
         * reach them.
         */
        private val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(ViewIdRes.it_circle_departure, 14)
            put(ViewIdRes.it_connection, 15)
            put(ViewIdRes.it_circle_arrival, 16)
            put(ViewIdRes.it_barrier, 17)
            put(ViewIdRes.it_buttons_flow, 18)
        }
    }
}
