package app.checkout3

import androidx.databinding.ObservableInt as q_2

/**
 * kind picks the target: 0 to 5 drive street, city, company, country, region and phone loading.
 */
internal class StateObserver(private val viewModel: InvoiceViewModel, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(observable: Any?) {
        when (kind) {
            // Each branch passes true when m() is nonzero and false when it is zero.
            0 -> viewModel.streetLoading.set((observable as q_2).get() != 0)
            1 -> viewModel.cityLoading.set((observable as q_2).get() != 0)
            2 -> viewModel.companyLoading.set((observable as q_2).get() != 0)
            3 -> viewModel.countryLoading.set((observable as q_2).get() != 0)
            4 -> viewModel.regionLoading.set((observable as q_2).get() != 0)
            5 -> viewModel.phoneLoading.set((observable as q_2).get() != 0)
            else -> {
                // Any other kind, including 6 from countryNames, passes 0 to phoneError.
                viewModel.phoneError.set(0)
            }
        }
    }
}
