/*
 * Binds one city row of the city search. executeBindings writes the item's highlighted name and
 * its country name into the two text views, and attaches the click listener to the root layout. A
 * click turns the item's city into an AutoCompleteCity and hands it to the item's operator. After
 * construction, setVariable, invalidateAll, hasPendingBindings and executeBindings read and change
 * the pending bits only under the binding's lock.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.autocomplete.AutoCompleteCity
import app.databinding.TripLegBaseBinding
import app.decoration.CityItem
import app.geo2.ParcelableLocation
import callback.ClickHandler
import callback.ClickListener

/**
 * The item_city row. The bindings array supplies the views by slot: 0 is the root ConstraintLayout,
 * 1 the city name (with the query highlighted) and 2 its country.
 */
class CityItemBinding private constructor(root: View, bindings: Array<Any?>) : TripLegBaseBinding(
    root,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[0] as ConstraintLayout,
    null,
), ClickHandler {

    // bit 0: item changed, bit 1: full rebind including the click listener
    var pending: Long = -1L

    /**
     * Made once in init and attached only on a full rebind (bit 1), so every later bind keeps the
     * same instance.
     */
    val listener: ClickListener

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 3, null, null))

    init {
        (includedBinding as TextView).tag = null
        // The slot tags that mapBindings read are cleared once the views have been found.
        rootLayout.tag = null
        (transferBinding as TextView).tag = null
        setRootTag(root)
        listener = ClickListener(1, 2, this)
        // Replaces the initial -1 with bit 1 alone. That still rewrites both texts, because
        // executeBindings tests the texts against mask 3 (bits 0 and 1).
        invalidateAll()
    }

    public override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean = false

    public override fun setVariable(value: Any?): Boolean {
        // A null item is accepted, and the next bind then clears both texts. Only bit 0 is set, so
        // the click listener is left as it was: 1 and 2 is 0.
        data = value as CityItem?
        synchronized(this) {
            pending = pending or 1L
        }
        notifyPropertyChanged(2)
        requestRebind()
        return true
    }

    override fun onClick(view: View, sourceId: Int) {
        val item = this.data as CityItem?
        if (item != null) {
            val city = item.city
            val selected = AutoCompleteCity(
                city.legacyId,
                ParcelableLocation(city.location.latitude, city.location.longitude),
                city.timeZoneOffsetInSeconds,
                city.id,
                city.name,
                city.countryCode,
                city.subdivisionCode,
                city.slug,
            )
            item.operator?.invoke(selected)
        }
    }

    public override fun executeBindings() {
        // Taking and zeroing the bits in one locked step means a change made while the views are
        // written sets fresh bits for the next pass instead of being lost.
        val dirty = synchronized(this) {
            val flags = pending
            pending = 0L
            flags
        }
        val item = this.data as CityItem?
        if ((3L and dirty) != 0L) {
            TextViewBindingAdapter.setText(includedBinding as TextView, item?.highlightedName)
            TextViewBindingAdapter.setText(transferBinding as TextView, item?.countryName)
        }
        if ((dirty and 2L) != 0L) {
            rootLayout.setOnClickListener(listener)
        }
    }

    public override fun hasPendingBindings(): Boolean = synchronized(this) { pending != 0L }

    public override fun invalidateAll() {
        synchronized(this) {
            pending = 2L
        }
        requestRebind()
    }
}
