package de.braberio.search.ui.producttypes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.producttype.ProductTypeCounterClickListener
import app.producttype.ProductTypeUiModel
import app.producttype.ProductTypeViewHolder
import app.resources3.LayoutResources
import app.ui.binding2.ProductTypeItemBaseBinding

/**
 * The list of product types on the choose product type screen: one row per type with its
 * name, its description and a counter the user moves with plus and minus.
 */
class ProductTypeListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private val rows = ProductTypeAdapter()

    /** Called with a type's key after its counter went up. */
    var onProductTypeAdded: (String) -> Unit = {}

    /** Called after a counter went down. */
    var onProductTypeRemoved: () -> Unit = {}

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = rows
    }

    /** Shows these product types, each with its current amount. */
    fun setProductTypes(productTypes: List<ProductTypeUiModel>) {
        rows.items = productTypes
        rows.notifyDataSetChanged()
    }

    /** The product types as shown, with the amounts the user set. */
    fun getSelection(): List<ProductTypeUiModel> = rows.items

    /** Redraws the row of this product type after its amount was changed from outside. */
    fun refresh(uiModel: ProductTypeUiModel) {
        rows.notifyItemChanged(rows.items.indexOf(uiModel))
    }

    private inner class ProductTypeAdapter : Adapter<ProductTypeViewHolder>() {
        var items: List<ProductTypeUiModel> = emptyList()

        /** The row binding of each holder, which the holder keeps to itself. */
        private val bindings = HashMap<ProductTypeViewHolder, ProductTypeItemBaseBinding>()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductTypeViewHolder {
            val binding = DataBindingUtil.inflate<ProductTypeItemBaseBinding>(
                LayoutInflater.from(parent.context),
                LayoutResources.view_product_type_row,
                parent,
                false,
            )
            val holder = ProductTypeViewHolder(binding, { onProductTypeAdded(it) }, { onProductTypeRemoved() })
            binding.plusButton.setOnClickListener(ProductTypeCounterClickListener(holder, 0))
            binding.minusButton.setOnClickListener(ProductTypeCounterClickListener(holder, 1))
            bindings[holder] = binding
            return holder
        }

        override fun onBindViewHolder(holder: ProductTypeViewHolder, position: Int) {
            val uiModel = items[position]
            // The row binding hands the counter's view to the holder as titleView, and the name's
            // view as amountView.
            val binding = bindings.getValue(holder)
            binding.amountView.text = uiModel.description
            binding.descriptionView.text = uiModel.subtitle
            binding.descriptionView.visibility = if (uiModel.hasSubtitle) View.VISIBLE else View.GONE
            holder.uiModel = uiModel
            holder.updateView()
        }
    }
}
