package app.ui.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.core2.DispatchHandler
import app.delegate.TripUtils
import app.event.ConsumableEvent
import app.events2.MultiTypeHolder
import androidx.databinding.ViewDataBinding.IncludedLayouts
import app.installment.UiHelpers
import callback.ClickListener
import app.resources3.R
import app.brarobex.ApplyFilterResult as ApplyAction
import app.brarobex.DismissFilterResult as CancelAction
import app.brarobex.BraroBexViewModel
import searchfilter.SearchResultFilter as SortByUiState
import searchfilter.FilterStation as SortItemUiModel
import app.search3.SortOptionState as SortByUiModel
import app.travel.TransportFilter
import app.ui.click.ViewClickListener
import t.JsonUtils2
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.switchmaterial.SwitchMaterial
import journey.search.DismissTarget

class SortByBinding private constructor(root: View, bindings: Array<Any?>) : ToggleListBinding(
    null,
    root,
    bindings[5] as Button,
    bindings[1] as ImageButton,
    bindings[0] as ConstraintLayout,
    bindings[4] as MaterialDivider,
    bindings[3] as SwitchMaterial,
    bindings[11] as RecyclerView,
    bindings[6] as RadioButtonsBindingBase,
), ViewClickListener, CompoundButton.OnCheckedChangeListener {

    val callback: DispatchHandler

    val cancelClickListener: ClickListener
    val applyClickListener: ClickListener

    // Bit flags of the bindings that still have to be re-evaluated
    var dirtyFlags: Long = -1

    init {
        this.callback = DispatchHandler(1, this)
        this.cancelClickListener = ClickListener(1, 4, this)
        this.applyClickListener = ClickListener(2, 4, this)

        actionButton.tag = null
        closeButton.tag = null
        rootLayout.tag = null
        divider.tag = null
        toggle.tag = null

        if (headerView != null) {
            headerView.containingBinding = this
        }
        (bindings[2] as LinearLayout).tag = null
        setRootTag(root)
        invalidateAll()
    }

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 13, includes, viewIds))

    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeFirstUiModel(fieldId)
            1 -> return onChangeThirdUiModel(fieldId)
            2 -> return onChangeSecondUiModel(fieldId)
            3 -> return onChangeFourthUiModel(fieldId)
            4 -> {
                val binding = `object` as RadioButtonsBindingBase
                if (fieldId == 0) {
                    synchronized(this) {
                        // Only field 0 of the header marks this binding dirty. Other fields are
                        // left to the header.
                        dirtyFlags = dirtyFlags or 16
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        headerView.lifecycleOwner = owner
    }

    /**
     * No variables are set by id. The view model comes in through setViewModel.
     */
    override fun setVariable(variable: Any?): Boolean {
        return false
    }

    override fun setViewModel(viewModel: BraroBexViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // Bit 32 is in every view-model mask, so all derived values are re-read from the new
            // model.
            dirtyFlags = dirtyFlags or 32
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    fun onChangeFirstUiModel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        }
        return false
    }

    fun onChangeSecondUiModel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4
            }
            return true
        }
        return false
    }

    fun onChangeThirdUiModel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2
            }
            return true
        }
        return false
    }

    fun onChangeFourthUiModel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8
            }
            return true
        }
        return false
    }

    override fun onItemClick(view: View, index: Int) {
        if (index == 1) {
            // Close button
            val vm = viewModel
            // With no view model, taps on either button do nothing.
            if (vm != null) {
                vm.analytics.track(MultiTypeHolder(DismissTarget.CANCEL_BUTTON))
                vm.mutableFilter.value = ConsumableEvent(CancelAction)
            }
        } else if (index == 2) {
            // Apply button
            val vm = viewModel
            if (vm != null) {
                // Station values are read at tap time, so the applied state is a snapshot of the
                // current selections.
                val departureTrips = vm.departureTrips
                    .map {
                        SortItemUiModel(it.uid, it.name, it.station.get())
                    }
                val arrivalTrips = vm.arrivalTrips
                    .map {
                        SortItemUiModel(it.uid, it.name, it.station.get())
                    }

                val sortOption = vm.sortUiModel.currentSortOption()

                val transferTypeModel = vm.transferTypeUiModel
                val transportFilter: TransportFilter =
                    if (transferTypeModel.payload != TransportFilter.NOT_APPLICABLE) {
                        if ((transferTypeModel.state as ObservableBoolean).get()) {
                            TransportFilter.DIRECT
                        } else {
                            TransportFilter.ALL
                        }
                    } else {
                        TransportFilter.NOT_APPLICABLE
                    }

                val connections = vm.connections

                val uiState =
                    SortByUiState(
                        departureTrips,
                        arrivalTrips,
                        connections,
                        sortOption,
                        transportFilter
                    )

                // Tracking comes before posting the event, so the event is recorded even if
                // handling the apply closes the screen.
                vm.analytics.track(MultiTypeHolder(7))
                vm.mutableFilter.value = ConsumableEvent(ApplyAction(uiState))
            }
        }
    }

    /**
     * The direct-trips toggle's two-way binding: the toggle's state goes back into the transfer
     * model, whose listener recounts the trips.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        (viewModel?.transferTypeUiModel?.state as ObservableBoolean?)?.set(isChecked)
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Take and clear the flags under the lock, so a change arriving mid-pass sets new bits for
        // the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        var hasTrips: Boolean = false
        var transportSeparatorVisibility = false
        var toggleChecked = false
        var tripsCountText: String? = null
        var sortByUiModel: SortByUiModel? = null
        val vm = this.viewModel
        // Bit map: 1 hasTrips, 2 the transfer model's extra, 4 tripsCountText, 8 the transfer
        // model's state, 16 the header binding, 32 a new view model, 64 a full invalidation. 111
        // is every bit but 16; the header has no derived values here and rebinds below on every
        // pass.
        if (dirtyFlags and 111 != 0.toLong()) {

            if (dirtyFlags and 106 != 0.toLong()) {
                val transferTypeModel = vm?.transferTypeUiModel
                if (dirtyFlags and 98 != 0.toLong()) {
                    val showFilterObservable = transferTypeModel?.extra as ObservableBoolean?
                    updateRegistration(1, showFilterObservable)
                    transportSeparatorVisibility = showFilterObservable?.get() ?: false
                }
                if (dirtyFlags and 104 != 0.toLong()) {
                    val toggleCheckedObservable = transferTypeModel?.state as ObservableBoolean?
                    updateRegistration(3, toggleCheckedObservable)
                    toggleChecked = toggleCheckedObservable?.get() ?: false
                }
            }

            if (dirtyFlags and 97 != 0.toLong()) {
                // Apply button
                val observable = vm?.hasTrips
                updateRegistration(0, observable)
                hasTrips = observable?.get() ?: false
            }

            if (dirtyFlags and 100 != 0.toLong()) {
                val observable = vm?.tripsCountText
                updateRegistration(2, observable)
                tripsCountText = observable?.get()
            }

            if (dirtyFlags and 96 != 0.toLong()) {
                sortByUiModel = vm?.sortUiModel
            }
        }

        if (dirtyFlags and 97 != 0.toLong()) {
            // Without a view model hasTrips stays false, so the apply button is disabled.
            actionButton.isEnabled = hasTrips
        }
        // Only a full invalidation (bit 64) attaches the listeners, so they are set once rather
        // than on every observable change.
        if (dirtyFlags and 64 != 0.toLong()) {
            actionButton.setOnClickListener(applyClickListener)
            closeButton.setOnClickListener(cancelClickListener)
            toggle.setOnCheckedChangeListener(callback)
        }

        if (dirtyFlags and 100 != 0.toLong()) {
            TripUtils.setTextIfChanged(actionButton, tripsCountText)
        }
        if (dirtyFlags and 98 != 0.toLong()) {
            UiHelpers.setVisibleOrGone(divider, transportSeparatorVisibility)
            UiHelpers.setVisibleOrGone(toggle, transportSeparatorVisibility)
        }
        if (dirtyFlags and 104 != 0.toLong()) {
            JsonUtils2.setChecked(toggle, toggleChecked)
        }
        if (dirtyFlags and 96 != 0.toLong()) {
            headerView.setModel(sortByUiModel)

        }
        // Runs on every pass, even when only bit 16 is set, so the header's own pending changes
        // are applied.
        executeBindingsOn(headerView)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // The header counts too, because its work runs inside executeBindings.
            if (dirtyFlags != 0.toLong()) {
                return true
            }
        }
        return headerView.hasPendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Sets only bit 64, which every mask below includes, so every section recomputes. The
            // header is invalidated separately because its flags are its own.
            dirtyFlags = 64
        }
        headerView.invalidateAll()
        requestRebind()
    }

    companion object {

        val includes: IncludedLayouts?
        val viewIds: SparseIntArray?

        init {
            includes = IncludedLayouts(13)
            includes.setIncludes(
                2, intArrayOf(6), intArrayOf(
                    R.layout.sort_by,
                ), arrayOf("sort_by")
            )
            // Views with these ids go to slots 7 to 12 of the 13-slot array. Slot 11 is the
            // RecyclerView passed to the base class.
            viewIds = SparseIntArray()
            viewIds.put(R.id.fsrf_title, 7)
            viewIds.put(R.id.fsrf_divider_title, 8)
            viewIds.put(R.id.fsrf_nested_scroll, 9)
            viewIds.put(R.id.fsrf_divider_sort_by, 10)
            viewIds.put(R.id.fsrf_recycler_view, 11)
            viewIds.put(R.id.fsrf_divider_buttons, 12)
        }
    }

}
