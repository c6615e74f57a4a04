/*
 * Binds a RealtimeTripViewModel into a map screen with a floating button, an animated refresh
 * button, a card, a title text and an included trip card binding. In mDirtyFlags, bits 0x1, 0x2
 * and 0x8 follow registered observable fields, 0x10 marks a new view model and 0x20 a full
 * invalidate. executeBindings clears the flags under the lock, rereads the affected fields and
 * hands tripCard to the included binding. It then runs the included binding's pending bindings on
 * every pass. onClick routes clicks by tag, either posting a no-data message or stopping tracking
 * and refreshing.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.braberio.connections.ui.rti.AnimatedFloatingActionButton
import analytics.events.TypedTrackingEvent as RtiElementClicked
import callback.ClickHandler
import app.connections.R
import app.installment.UiHelpers as ViewHelperInvoker
import app.event.ConsumableEvent
import callback.ClickListener
import app.realtime.trip.RealtimeTripViewModel
import app.realtime.trip.ShowMessage
import app.resource.R as Strings
import androidx.databinding.adapters.TextViewBindingAdapter
import app.tracking.events.MapAction as RtiTrackingElement
import trip.TripViewModel as TripUiState

class TripInfoMapBinding private constructor(root: View, bindings: Array<out Any?>) : RtiMapBinding(
    null,
    root,
    bindings[2] as FloatingActionButton?,
    bindings[4] as MaterialCardView?,
    bindings[7] as MapView?,
    bindings[3] as AnimatedFloatingActionButton?,
    bindings[6] as TripCardBinding?,
), ClickHandler {

    /**
     * Starts with every bit set; init's invalidateAll replaces the value with 0x20.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Shows lastUpdatedText. It is held here because it is not among the views passed to
     * RtiMapBinding.
     */
    val titleText: TextView
    /**
     * Uses tag 1 and is attached to fab; onClick posts a no-data message.
     */
    val callback16: ClickListener
    /**
     * Uses tag 2 and is attached to animatedFab; onClick stops tracking, refreshes and tracks
     * REFRESH_ICON.
     */
    val callback17: ClickListener

    // Views of the layout are collected by index before the base binding is created.
    constructor(root: View) : this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 8, includedLayouts, viewIdsWithMap))

    init {
        fab.setTag(null)
        card.setTag(null)
        animatedFab.setTag(null)
        val included: androidx.databinding.ViewDataBinding? = contentBinding
        if (included != null) {
            // Links the included card binding to this one as its containing binding.
            included.containingBinding = this
        }
        (bindings[0] as CoordinatorLayout).setTag(null)
        (bindings[1] as ConstraintLayout).setTag(null)
        titleText = bindings[5] as TextView
        titleText.setTag(null)
        setRootTag(root)
        callback16 = ClickListener(1, 2, this)
        callback17 = ClickListener(2, 2, this)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        return when (localFieldId) {
            // Local field 0 is lastUpdatedText and field 1 is lastUpdatedVisible, as registered in
            // executeBindings.
            0 -> onChangeTripInfo(fieldId)
            1 -> onChangeRouteState(fieldId)
            2 -> onChangeTripState(fieldId)
            // Local field 3 is isLoadingFlag, which drives the refresh spinner.
            3 -> if (fieldId != 0) false else {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 8L
                }
                true
            }
            else -> false
        }
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        // Forwards the owner so the included card binding uses the same lifecycle owner.
        contentBinding.setLifecycleOwner(owner)
    }

    /**
     * Accepts no variable; the view model comes in through setViewModel.
     */
    override fun setVariable(value: Any?): Boolean = false

    override fun setViewModel(vm: RealtimeTripViewModel?) {
        viewModel = vm
        synchronized(this) {
            // 0x10 is part of the masks 0x31, 0x30, 0x32 and 0x38. A new view model therefore
            // rereads every field and hands a new tripCard to the included binding.
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    fun onChangeTripState(index: Int): Boolean {
        if (index != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
        return true
    }

    fun onChangeTripInfo(index: Int): Boolean {
        if (index != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
        return true
    }

    fun onChangeRouteState(index: Int): Boolean {
        if (index != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
        return true
    }

    override fun onClick(view: View, tag: Int) {
        if (tag != 1) {
            if (tag == 2) {
                val vm = viewModel
                if (vm != null) {
                    // Tracking is switched off before refresh is called.
                    vm.isTracking = false
                    vm.refresh()
                    val event = RtiElementClicked(RtiTrackingElement.REFRESH_ICON)
                    vm.eventPublisher.trackEvent(event)
                }
            }
        } else {
            val vm = viewModel
            if (vm != null) {
                vm._messageLiveData.postValue(ConsumableEvent(ShowMessage(Strings.string.rti_trip_info_message_no_data)))
            }
        }
    }

    override fun executeBindings() {
        val flags: Long = synchronized(this) {
            val pending = mDirtyFlags
            mDirtyFlags = 0L
            pending
        }

        val vm = viewModel
        val title: String?
        val tripState: TripUiState?
        val isVis: Boolean
        val isRef: Boolean

        // 0x3b is 0x1|0x2|0x8|0x10|0x20, every bit that feeds a value here; when none is set, each
        // value keeps its default.
        if ((flags and 0x3bL) != 0L) {
            if ((flags and 0x31L) != 0L) {
                val tripInfoField = vm?.lastUpdatedText
                updateRegistration(0, tripInfoField)
                title = tripInfoField?.get()
            } else {
                title = null
            }
            // tripCard is read without a registration, so it is only handed over again on
            // setViewModel or invalidateAll.
            tripState = if ((flags and 0x30L) != 0L && vm != null) vm.tripCard else null
            if ((flags and 0x32L) != 0L) {
                val loadingFlag = vm?.lastUpdatedVisible
                updateRegistration(1, loadingFlag)
                isVis = loadingFlag?.get() ?: false
            } else {
                isVis = false
            }
            if ((flags and 0x38L) != 0L) {
                val refreshFlag = vm?.isLoadingFlag
                updateRegistration(3, refreshFlag)
                isRef = refreshFlag?.get() ?: false
            } else {
                isRef = false
            }
        } else {
            isRef = false
            isVis = false
            title = null
            tripState = null
        }

        if ((flags and 0x20L) != 0L) {
            fab.setOnClickListener(callback16)
            animatedFab.setOnClickListener(callback17)
        }

        if ((flags and 0x32L) != 0L) {
            ViewHelperInvoker.setVisibleOrGone(card, isVis)
        }

        if ((flags and 0x38L) != 0L) {
            val refreshFab = animatedFab
            // true starts the spinner; false clears the animating flag and any running animation.
            if (isRef) {
                refreshFab.startSpinning()
            } else {
                refreshFab.animating = false
                refreshFab.clearAnimation()
            }
        }

        if ((flags and 0x30L) != 0L) {
            contentBinding.setViewModel(tripState)
        }

        if ((flags and 0x31L) != 0L) {
            TextViewBindingAdapter.setText(titleText, title)
        }

        // Runs on every pass, whatever the flags, so the included binding's own pending changes
        // apply together with this one.
        contentBinding.executePendingBindings()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // Pending bits of the included binding also count.
        if (contentBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        // Invalidates the included binding as well, so the next pass rebinds both.
        contentBinding.invalidateAll()
        requestRebind()
    }

    companion object {
        /**
         * Declares 8 binding slots. The init block registers view_trip_info_card as an include
         * inside slot 1 and places its binding at slot 6, which the constructor passes as the
         * TripCardBinding.
         */
        val includedLayouts: androidx.databinding.ViewDataBinding.IncludedLayouts = androidx.databinding.ViewDataBinding.IncludedLayouts(8)
        val viewIdsWithMap: SparseIntArray

        init {
            val layouts = arrayOf("view_trip_info_card")
            includedLayouts.setIncludes(1, layouts, intArrayOf(6), intArrayOf(R.layout.view_trip_info_card))
            viewIdsWithMap = SparseIntArray()
            // Maps fr_map_view to slot 7, which the constructor passes as the MapView.
            viewIdsWithMap.put(R.id.fr_map_view, 7)
        }
    }
}
