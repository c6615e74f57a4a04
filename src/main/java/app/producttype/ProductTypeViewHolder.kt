/*
 * Draws a row's count from uiModel, which must be assigned before updateView runs. The title shows
 * the amount, and the content description reads amount, a space, then description, e.g. "3 " plus
 * the description. Buttons follow the count: at 0 minus is disabled, at maxAmount plus is
 * disabled, otherwise both are enabled. With maxAmount 0 the first branch wins and plus stays
 * enabled, but the click listener's bound keeps amount at 0.
 */
package app.producttype

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ProductTypeItemBaseBinding

class ProductTypeViewHolder(private val binding: ProductTypeItemBaseBinding,
                            val onProductTypeAdded: (productTypeToAdd: String) -> Unit,
                            val onProductTypeRemoved: () -> Unit) : RecyclerView.ViewHolder(binding.root) {

    lateinit var uiModel: ProductTypeUiModel

    fun updateView() {
        binding.run {
            titleView.text = uiModel.amount.toString()
            titleView.contentDescription = uiModel.amount.toString() + " " + uiModel.description

            when {
                uiModel.amount == 0 -> {
                    minusButton.isEnabled = false
                    plusButton.isEnabled = true
                }
                uiModel.amount == uiModel.maxAmount -> {
                    plusButton.isEnabled = false
                    minusButton.isEnabled = true
                }
                else -> {
                    minusButton.isEnabled = true
                    plusButton.isEnabled = true
                }
            }
        }
    }
}
