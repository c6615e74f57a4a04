package app.brand.details

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

/**
 * A button flag of the search item sheet, recomputed from [viewModel] whenever one of the
 * dependencies changes: kind 0 the add button (trip not in the cart and not sold out), kind 2 the
 * remove button (trip in the cart and not sold out), kind 1 the per-passenger label.
 */
class RemainingCapacity(
    private val viewModel: SearchViewModel,
    dependencies: Array<Observable>,
    private val kind: Int,
) : ObservableBoolean(*dependencies) {
    override fun get(): Boolean = when (kind) {
        0 -> !viewModel.isOneWay.get() && !viewModel.isCartVisible.get()
        1 -> viewModel.hasDepartureSelected.get()
        else -> viewModel.isOneWay.get() && !viewModel.isCartVisible.get()
    }
}
