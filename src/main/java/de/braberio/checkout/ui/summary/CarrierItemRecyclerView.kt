/*
 * A RecyclerView that owns one ViewTypeAdapter, installs it in every constructor and passes
 * carrier label lists straight to it, so callers only supply items.
 */
package de.braberio.checkout.ui.summary

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ViewTypeAdapter
import app.carrier2.TripOperatorsLabel

class CarrierItemRecyclerView : RecyclerView {

    /**
     * Property initializers run before any secondary constructor body, so setAdapter always
     * receives this instance.
     */
    @JvmField
    val adapter = ViewTypeAdapter(6)

    fun setCarrierItems(carrierItems: List<TripOperatorsLabel>) {
        adapter.setItems(carrierItems)
    }

    constructor(context: Context) : super(context) {
        setAdapter(adapter)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setAdapter(adapter)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setAdapter(adapter)
    }

}
