/*
 * A RecyclerView that installs its own single adapter in every constructor. Whether it is inflated
 * from XML or built in code, setCartItems can pass the list straight to that adapter.
 */
package de.braberio.cart.ui

import app.adapters.ViewTypeAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.cart4.CartItemUiModel

class CartItemRecyclerView : RecyclerView {

    private val adapter = ViewTypeAdapter(7)

    constructor(context: Context) : super(context) {
        setAdapter(adapter)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setAdapter(adapter)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        setAdapter(adapter)
    }

    /**
     * Hands the list unchanged to the adapter's submitList; this view does no filtering or
     * ordering of its own.
     */
    fun setCartItems(cartItems: List<CartItemUiModel>) {
        adapter.submitList(cartItems)
    }
}
