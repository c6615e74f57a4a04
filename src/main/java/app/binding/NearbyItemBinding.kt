/*
 * Data binding for a nearby-city row. It shows the city name and distance from a NearbyCityItem,
 * and on tap it builds an AutoCompleteCity for the item's callback. setVariable and invalidateAll
 * set dirty bits under a lock and request a rebind. executeBindings later takes and clears those
 * bits and applies only the parts they mark.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.autocomplete.AutoCompleteCity
import app.databinding.TripLegBaseBinding
import callback.ClickHandler
import callback.ClickListener
import app.decoration.NearbyCityItem
import app.geo2.ParcelableLocation
import app.resources.Ids
import places.GeoSearchCity

class NearbyItemBinding private constructor(root: View, bindings: Array<Any?>) : TripLegBaseBinding(
    root,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[0] as ConstraintLayout,
    null,
), ClickHandler {

    // bit 0: item changed, bit 1: full rebind including the click listener
    var pending: Long = -1L

    /**
     * Routes clicks on the root layout back to onClick. It is attached only during a full rebind.
     */
    val listener: ClickListener

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 4, null, ICON_IDS))

    /**
     * The -1 start value of pending is replaced here, because invalidateAll sets it to exactly 2.
     */
    init {
        (includedBinding as TextView).tag = null
        rootLayout.tag = null
        (transferBinding as TextView).tag = null
        setRootTag(root)
        listener = ClickListener(1, 2, this)
        invalidateAll()
    }

    public override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean = false

    /**
     * Only the item-changed bit is added. A later bind refreshes the texts but does not attach the
     * click listener again.
     */
    public override fun setVariable(value: Any?): Boolean {
        data = value as NearbyCityItem?
        synchronized(this) {
            pending = pending or 1L
        }
        notifyPropertyChanged(2)
        requestRebind()
        return true
    }

    /**
     * With a null item nothing happens. A null operator also skips the callback after the
     * AutoCompleteCity is built.
     */
    override fun onClick(view: View, sourceId: Int) {
        val item = this.data as NearbyCityItem?
        if (item != null) {
            val city = item.city
            val location = city.location
            val parcelableLocation = ParcelableLocation(location.latitude, location.longitude)
            val selected = AutoCompleteCity(
                city.legacyId,
                parcelableLocation,
                city.timeZoneOffsetInSeconds,
                city.uuid,
                city.name,
                city.countryCode,
                city.subdivisionCode,
                city.slug,
            )
            item.operator?.invoke(selected)
        }
    }

    public override fun executeBindings() {
        // The flags are taken and reset inside the lock, so a change made while binding runs
        // leaves pending non-zero and gets its own pass.
        val dirty = synchronized(this) {
            val flags = pending
            pending = 0L
            flags
        }
        val item = this.data as NearbyCityItem?
        val changed = 3L and dirty
        var name: String? = null
        var subtitleDescription: String? = null
        var subtitle: String? = null
        // With a null item, all three values stay null, so the name, distance and its description
        // are cleared.
        if (changed != 0L) {
            var city: GeoSearchCity? = null
            if (item != null) {
                city = item.city
                subtitleDescription = item.accessibilityDistance
                subtitle = item.distance
            }
            if (city != null) {
                name = city.name
            }
        }
        if (changed != 0L) {
            TextViewBindingAdapter.setText(includedBinding as TextView, name)
            TextViewBindingAdapter.setText(transferBinding as TextView, subtitle)
            if (ViewDataBinding.SDK_INT >= 4) {
                (transferBinding as TextView).contentDescription = subtitleDescription
            }
        }
        // Only a full invalidation (bit value 2) sets the listener. For example, dirty 1 skips
        // this step.
        if ((dirty and 2L) != 0L) {
            rootLayout.setOnClickListener(listener)
        }
    }

    /**
     * Reads pending under the same lock that writers use.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (pending == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Assigns rather than ORs, so it replaces any pending item-changed bit. That bit's text
     * refresh is still covered by the value 2.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            pending = 2L
        }
        requestRebind()
    }

    companion object {

        /**
         * Maps the icon view id to slot 3 of the four-slot array that mapBindings fills.
         */
        val ICON_IDS: SparseIntArray = SparseIntArray().apply {
            put(Ids.inc_nearby_icon, 3)
        }

    }

}
