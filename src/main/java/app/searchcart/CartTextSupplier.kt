package app.searchcart

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.resource.ids.StringResources

class CartTextSupplier(
    private val viewModel: SearchResultsCartViewModel,
    deps: Array<Observable>,
    private val kind: Int
) : ObservableField<String>(*deps) {

    /**
     * Computed on every read; the dependencies only trigger change notifications.
     */
    override fun get(): String? {
        return when (kind) {
            // Expanded cart text with its accessibility hint.
            0 -> {
                viewModel.stringProvider.getStringResource(StringResources.cart_expanded_text) + "\n" +
                    viewModel.stringProvider.getStringResource(StringResources.accessibility_expanded)
            }
            // Cart title with the collapsed accessibility hint.
            1 -> {
                viewModel.cartTitle.get() + "\n" +
                    viewModel.stringProvider.getStringResource(StringResources.accessibility_collapsed)
            }
            // Collapsed cart text formatted with the item count.
            else -> viewModel.stringProvider.getFormattedString(StringResources.cart_collapsed_text, viewModel.itemCount.get())
        }
    }
}
