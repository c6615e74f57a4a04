package app.producttype

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.TextItemBinding

/** The row after the product types that shows the list's message (view_product_type_message). */
class ProductTypeMessageHolder(private val binding: TextItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindTo(message: String) {
        binding.textView.text = message
    }
}
