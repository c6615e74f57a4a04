/*
 * Data binding for the post-booking additional-luggage card. It shows or hides the card from the
 * store's isVisible observable. A button tap posts a navigation event carrying the luggage URL and
 * tracks an analytics event. Bit 0x1 marks an isVisible change, 0x2 marks setData and 0x4 comes
 * from invalidateAll. executeBindings reads and clears these bits under the lock.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.ConsumableEvent
import app.events2.MultiTypeHolder
import app.installment.UiHelpers
import app.session4.GoToPostBookingAdditionalLuggage
import app.postbooking.PostBookingLuggageStore
import callback.ClickListener
import app.ui.listener.ViewPositionListener
import androidx.databinding.ViewDataBinding
import ticket.resources.R

class LuggageBinding private constructor(root: View, bindings: Array<Any?>) :
    AbstractGoButtonBinding(
        null, root,
        bindings[1] as Button
    ), ViewPositionListener {

    /**
     * Maps six views. viewIdMap places the divider, icon, title and description at indices 2–5,
     * while the root layout is index 0 and the button index 1.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 6, null, viewIdMap))

    /**
     * Starts with every bit set; invalidateAll in init then replaces it with 0x4.
     */
    var mDirtyFlags = -0x1L
    val rootLogHelpAdditionalInfo: ConstraintLayout
    val mCallback171: ClickListener

    init {
        this.rootLogHelpAdditionalInfo = bindings[0] as ConstraintLayout
        this.rootLogHelpAdditionalInfo.tag = null
        this.button.tag = null
        setRootTag(root)
        mCallback171 = ClickListener(1, 3, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4
        }
        requestRebind()
    }


    override fun executeBindings() {
        val _flags: Long
        synchronized(this) {
            _flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val postBookingLuggage = data
        // Any of the three bits rereads the visibility. For example, flags 0x2 after setData
        // re-register isVisible on the new store and apply its current value.
        val visibilityFlags = _flags and 0x7L
        var postBookingLuggageIsVisible = false
        if (visibilityFlags != 0L) {
            val isVisible = postBookingLuggage?.isVisible
            // Registering under local id 0 routes later isVisible changes to onFieldChange. A null
            // store drops the registration and leaves the card's flag false.
            updateRegistration(0, isVisible)
            if (isVisible != null) {
                postBookingLuggageIsVisible = isVisible.get()
            }
        }

        if (visibilityFlags != 0L) {
            UiHelpers.setVisibleOrGone(this.rootLogHelpAdditionalInfo, postBookingLuggageIsVisible)
        }

        // Only invalidateAll sets 0x4, so the listener is set on full rebinds and not on data or
        // visibility changes.
        if (_flags and 0x4L != 0L) {
            // button onClick
            this.button.setOnClickListener(mCallback171)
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

    /**
     * Only local id 0 with fieldId 0 (a whole-value change) marks 0x1; anything else reports no
     * change.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, data: Any?): Boolean {
        when (localFieldId) {
            0 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(data: Any?): Boolean {
        setData(data as PostBookingLuggageStore?)
        return true
    }

    override fun setData(data: PostBookingLuggageStore?) {
        this.data = data
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(2)
        requestRebind()
    }


    /**
     * Taps are ignored while no store is set. Otherwise the URL event is posted first, then the
     * analytics event is tracked.
     */
    override fun onItemClick(view: View, position: Int) {
        if (data != null) {
            data!!.urlLiveData.value =
                ConsumableEvent(GoToPostBookingAdditionalLuggage(data!!.postBookingAdditionalLuggageUrl))
            data!!.analytics.track(MultiTypeHolder(data!!.postBookingAdditionalLuggageSource, 4))
        }
    }

    companion object {

        @JvmField
        val viewIdMap = SparseIntArray().apply {
            put(R.id.vpbalh_divider, 2)
            put(R.id.vpbalh_icon, 3)
            put(R.id.vpbalh_title, 4)
            put(R.id.vpbalh_description, 5)

        }
    }


}
