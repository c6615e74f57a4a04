/*
 * Binds a StationLocationViewModel's observable fields into a station location bottom sheet and
 * routes clicks on its buttons back to the view model. Bits 0x1 to 0x100 of mDirtyFlags stand for
 * the nine registered fields, 0x200 for a new view model and 0x400 for a full invalidate.
 * onFieldChange and setViewModel OR bits in; executeBindings clears them under the lock, rereads
 * and re-registers only the fields whose masks match, then updates the matching views. Click
 * listeners built in init are attached only on the 0x400 pass that init's invalidateAll requests.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import de.braberio.common.ui.view.text.ExpandableTextView
import de.braberio.connections.ui.stationlocation.BottomSheetMapView
import callback.ClickHandler
import app.connections.R
import app.dispatch9.Dispatcher
import app.event.ConsumableEvent
import app.expandable.ExpandableTextAdapters
import callback.ClickListener
import app.location3.Location
import stationlocation.NavigateUp
import app.station2.GoToStationStreetView
import app.station2.NavigateToStationOnMap
import app.station2.StationLocationViewModel
import app.events2.MultiTypeHolder
import app.textcallback.ExpandableCallback
import app.textview.TextViewBindings
import app.helpers.BaseModel as ViewHelperInvoker
import androidx.databinding.adapters.TextViewBindingAdapter

class StationLocationBinding private constructor(root: View, bindings: Array<out Any?>) :
    StationLocationBottomSheetBinding(
        null,
        root,
        bindings[5] as TextView?,
        bindings[1] as ImageButton?,
        bindings[3] as ImageButton?,
        bindings[8] as BottomSheetMapView?,
        bindings[4] as ImageButton?,
        bindings[7] as MaterialButton?,
        bindings[6] as ExpandableTextView?,
        bindings[2] as TextView?,
    ), ClickHandler {

    /**
     * Starts with every bit set, but init ends with invalidateAll, which replaces the value with
     * 0x400 before the first binding pass.
     */
    var mDirtyFlags: Long = -1L

    /**
     * Given to ExpandableTextAdapters.setCallback for the description view during the 0x400 pass.
     */
    val expandableCallback: ExpandableCallback

    /**
     * For tag 4, onClick copies the address to the clipboard, the same action as tag 2. This
     * listener is attached together with the addressClickable flag.
     */
    val backClickListener: ClickListener

    /**
     * For tag 2, onClick copies the address to the clipboard.
     */
    val routeClickListener: ClickListener

    /**
     * For tag 7, onClick posts GoToStationStreetView with the station coordinates and tracks code
     * 13.
     */
    val closeClickListener: ClickListener

    /**
     * Registered as the description's expandable-text callback listener during the 0x400 pass.
     */
    val expandableListener: Dispatcher

    /**
     * For tag 3, onClick posts NavigateToStationOnMap and tracks code 12.
     */
    val mapClickListener: ClickListener

    /**
     * For tag 1, onClick posts NavigateUp through the view model's events.
     */
    val dismissClickListener: ClickListener

    // Views of the layout are collected by index before the base binding is created.
    constructor(root: View) : this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 9, null, viewIdsWithMap))

    /**
     * Runs after the base binding has stored the views. It clears each view's tag and tags the
     * root with this binding. It also creates the listeners before calling invalidateAll, because
     * the 0x400 pass that call schedules attaches them.
     */
    init {
        addressText.setTag(null)
        closeButton.setTag(null)
        copyAddressButton.setTag(null)
        mapButton.setTag(null)
        directionsButton.setTag(null)
        description.setTag(null)
        titleText.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(root)

        expandableCallback = ExpandableCallback(25, this)
        // The first argument is the tag handleClick switches on. executeBindings() wires 4 to the address text,
        // 2 to the copy button, 3 to the map button, 7 to the directions button and 1 to the close
        // button.
        backClickListener = ClickListener(4, 2, this)
        routeClickListener = ClickListener(2, 2, this)
        closeClickListener = ClickListener(7, 2, this)
        expandableListener = Dispatcher(26, this)
        mapClickListener = ClickListener(3, 2, this)
        dismissClickListener = ClickListener(1, 2, this)

        invalidateAll()
    }

    override fun setVariable(value: Any?): Boolean {
        // Accepts no variable; the view model arrives only through setViewModel.
        return false
    }

    /**
     * 0x200 is in every field mask of executeBindings(), so setting a view model rereads all nine fields.
     */
    override fun setViewModel(viewModel: StationLocationViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Returns true only when fieldId is 0, and then bit 1 shl localFieldId is set. For example,
     * field 5 sets 0x20, and executeBindings() rebinds descriptionVisible under mask 0x620.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        // Only the inline branch for field 8 uses this; the other branches return their helper's
        // result.
        var changed = false
        return when (localFieldId) {
            0 -> onChangeCity(fieldId)
            1 -> onChangeStationName(fieldId)
            2 -> onChangeMapAction(fieldId)
            3 -> onChangeStationCountry(fieldId)
            4 -> onChangeDistance(fieldId)
            5 -> onChangeSubtitle(fieldId)
            6 -> onChangeDescription(fieldId)
            7 -> onChangeControllerState(fieldId)
            // Local field 8 is searchResultsVisible, which decides whether the address text is
            // clickable.
            8 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x100L
                        changed = true
                    }
                }
                changed
            }
            else -> false
        }
    }

    /**
     * Local field 7 is registered on addressText in executeBindings, so 0x80 rewrites the address.
     */
    fun onChangeControllerState(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 0x80L }
        return true
    }

    /**
     * Local field 0 is iconResId, so 0x1 rebinds the start drawable of the address text.
     */
    fun onChangeCity(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1L }
        return true
    }

    /**
     * Local field 5 is derivedCondition, which shows or hides the description.
     */
    fun onChangeSubtitle(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 0x20L }
        return true
    }

    /**
     * Local field 3 is navigationEnabled, which shows or hides the close button.
     */
    fun onChangeStationCountry(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 8L }
        return true
    }

    /**
     * Local field 2 is detailsVisible, which shows or hides the copy address button.
     */
    fun onChangeMapAction(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 4L }
        return true
    }

    /**
     * Local field 6 is mapVisible, which shows or hides the map button.
     */
    fun onChangeDescription(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 0x40L }
        return true
    }

    /**
     * Local field 1 is nameResId, the string resource for the title.
     */
    fun onChangeStationName(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 2L }
        return true
    }

    /**
     * Local field 4 is detailsText, the text of the description.
     */
    fun onChangeDistance(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 0x10L }
        return true
    }

    /**
     * Each branch reads viewModel at click time and does nothing when it is null. Tags other than
     * 1, 2, 3, 4 and 7 are ignored.
     */
    override fun onClick(view: View, tag: Int) {
        when (tag) {
            1 -> {
                val vm = viewModel
                if (vm != null) {
                    val events = vm.events
                    events.setValue(ConsumableEvent(NavigateUp))
                }
            }

            2 -> {
                viewModel?.copyAddressToClipboard()
            }

            // Builds a new Location from the station coordinates and posts it as a one-off event,
            // then tracks with code 12. The directions branch does the same with code 13.
            3 -> {
                val vm = viewModel
                if (vm != null) {
                    val location = vm.stationLocation
                    val events = vm.events
                    val coordinates = location.coordinates
                    val latitude = coordinates.latitude
                    val longitude = coordinates.longitude
                    val point = Location(latitude, longitude)
                    val event = NavigateToStationOnMap(point)
                    events.setValue(ConsumableEvent(event))
                    val station = vm.stationLocation.stationType
                    val trackingEvent = MultiTypeHolder(station, 12)
                    vm.analytics.applyAll(trackingEvent)
                }
            }

            4 -> {
                viewModel?.copyAddressToClipboard()
            }

            7 -> {
                val vm = viewModel
                if (vm != null) {
                    val location = vm.stationLocation
                    val events = vm.events
                    val coordinates = location.coordinates
                    val latitude = coordinates.latitude
                    val longitude = coordinates.longitude
                    val point = Location(latitude, longitude)
                    val event = GoToStationStreetView(point)
                    events.setValue(ConsumableEvent(event))
                    val station = vm.stationLocation.stationType
                    val trackingEvent = MultiTypeHolder(station, 13)
                    vm.analytics.applyAll(trackingEvent)
                }
            }

            else -> Unit
        }
    }

    /**
     * After setViewModel, flags holds 0x200, and every field mask includes 0x200. All nine fields
     * are then reread and re-registered against the new view model, but the block that only 0x400
     * opens, which wires the listeners, is skipped.
     */
    override fun executeBindings() {
        val flags: Long = synchronized(this) {
            val pending = mDirtyFlags
            mDirtyFlags = 0L
            pending
        }
        val vm = viewModel
        val copyVisible: Boolean
        val closeVisible: Boolean
        val descriptionText: String?
        val descriptionVisible: Boolean
        val mapButtonVisible: Boolean
        val address: String?
        val addressClickable: Boolean
        val addressIcon: Int
        val titleRes: Int

        // 0x7ff covers all eleven bits, so the else branch runs only when nothing is pending, and
        // every value keeps its default.
        if ((flags and 0x7ffL) != 0L) {
            if ((flags and 0x601L) != 0L) {
                val addressIconField = vm?.iconResId
                // Re-registering under local id 0 points change notifications at the current view
                // model's field, so later changes come back through onFieldChange with
                // localFieldId 0.
                updateRegistration(0, addressIconField)
                // A null view model or field gives 0 here; the other fields fall back to 0, false
                // or null in the same way.
                addressIcon = addressIconField?.get() ?: 0
            } else {
                addressIcon = 0
            }
            if ((flags and 0x602L) != 0L) {
                val titleField = vm?.nameResId
                updateRegistration(1, titleField)
                val title = titleField?.get() as Int?
                titleRes = title ?: 0
            } else {
                titleRes = 0
            }
            if ((flags and 0x604L) != 0L) {
                val copyVisibleField = vm?.detailsVisible
                updateRegistration(2, copyVisibleField)
                copyVisible = copyVisibleField?.get() ?: false
            } else {
                copyVisible = false
            }
            if ((flags and 0x608L) != 0L) {
                val closeVisibleField = vm?.navigationEnabled
                updateRegistration(3, closeVisibleField)
                closeVisible = closeVisibleField?.get() ?: false
            } else {
                closeVisible = false
            }
            if ((flags and 0x610L) != 0L) {
                val descriptionField = vm?.detailsText
                updateRegistration(4, descriptionField)
                descriptionText = descriptionField?.get() as String?
            } else {
                descriptionText = null
            }
            if ((flags and 0x620L) != 0L) {
                val descriptionVisibleField = vm?.derivedCondition
                updateRegistration(5, descriptionVisibleField)
                descriptionVisible = descriptionVisibleField?.get() ?: false
            } else {
                descriptionVisible = false
            }
            if ((flags and 0x640L) != 0L) {
                val mapButtonVisibleField = vm?.mapVisible
                updateRegistration(6, mapButtonVisibleField)
                mapButtonVisible = mapButtonVisibleField?.get() ?: false
            } else {
                mapButtonVisible = false
            }
            if ((flags and 0x680L) != 0L) {
                val addressField = vm?.addressText
                updateRegistration(7, addressField)
                address = addressField?.get() as String?
            } else {
                address = null
            }
            if ((flags and 0x700L) != 0L) {
                val addressClickableField = vm?.searchResultsVisible
                updateRegistration(8, addressClickableField)
                addressClickable = addressClickableField?.get() ?: false
            } else {
                addressClickable = false
            }
        } else {
            descriptionText = null
            address = null
            addressClickable = false
            titleRes = 0
            addressIcon = 0
            copyVisible = false
            closeVisible = false
            descriptionVisible = false
            mapButtonVisible = false
        }

        // Each view write uses the same mask as its read, so a view changes only when its value
        // was just computed. Without this, the defaults would overwrite values set on earlier
        // passes.
        if ((flags and 0x680L) != 0L) {
            TextViewBindingAdapter.setText(addressText, address)
        }
        if ((flags and 0x601L) != 0L) {
            TextViewBindings.setDrawableStart(addressText, addressIcon)
        }
        if ((flags and 0x700L) != 0L) {
            // The address text gets its listener together with the addressClickable flag from
            // searchResultsVisible.
            ViewHelperInvoker.setClickListener(addressText, backClickListener, addressClickable)
        }
        // Only invalidateAll sets 0x400, so the buttons and the description get their listeners on
        // that pass alone.
        if ((flags and 0x400L) != 0L) {
            closeButton.setOnClickListener(dismissClickListener)
            copyAddressButton.setOnClickListener(routeClickListener)
            mapButton.setOnClickListener(mapClickListener)
            directionsButton.setOnClickListener(closeClickListener)
            description.setExpandableTextViewCallbackListener(expandableListener)
            ExpandableTextAdapters.setCallback(description, expandableCallback)
        }
        if ((flags and 0x608L) != 0L) {
            ViewHelperInvoker.setVisibleOrGone(closeButton, closeVisible)
        }
        if ((flags and 0x604L) != 0L) {
            ViewHelperInvoker.setVisibleOrGone(copyAddressButton, copyVisible)
        }
        if ((flags and 0x640L) != 0L) {
            ViewHelperInvoker.setVisibleOrGone(mapButton, mapButtonVisible)
        }
        if ((flags and 0x620L) != 0L) {
            ViewHelperInvoker.setVisibleOrGone(description, descriptionVisible)
        }
        if ((flags and 0x610L) != 0L) {
            description.setText(descriptionText)
        }
        if ((flags and 0x602L) != 0L) {
            TextViewBindings.setTextResource(titleText, titleRes)
        }
    }

    /**
     * True for any pending bit; there is no child binding to ask.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces every bit with 0x400. Every mask in executeBindings() includes 0x400, so all views are rebound
     * and the listeners rewired.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1024L
        }
        requestRebind()
    }

    companion object {
        /**
         * Maps fsl_map_view to slot 8, so mapBindings places that view at bindings[8], which the
         * constructor passes on as the BottomSheetMapView.
         */
        val viewIdsWithMap: SparseIntArray = SparseIntArray()

        init {
            viewIdsWithMap.put(R.id.fsl_map_view, 8)
        }
    }
}
