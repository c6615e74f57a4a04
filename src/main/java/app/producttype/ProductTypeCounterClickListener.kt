/*
 * Applies a plus (direction 0) or minus click to the holder's model, keeping amount within
 * 0..maxAmount, then fires the matching callback and redraws. The callback fires even when the
 * amount was already at its limit and did not change.
 */
package app.producttype

import android.view.View

/**
 * Direction 0 adds one item of the product type, any other value removes one.
 */
class ProductTypeCounterClickListener(private val viewHolder: ProductTypeViewHolder, private val direction: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (direction) {
            0 -> {
                with(viewHolder) {
                    uiModel.apply { if (amount < productType.maxAmount) ++amount }
                    onProductTypeAdded(uiModel.key)
                    updateView()
                }
            }

            else -> {
                with(viewHolder) {
                    uiModel.apply { if (amount > 0) --amount }
                    onProductTypeRemoved()
                    updateView()
                }
            }
        }
    }
}
