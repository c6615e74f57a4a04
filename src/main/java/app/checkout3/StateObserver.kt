package app.checkout3

import androidx.databinding.ObservableInt as q_2

/**
 * kind picks the target: 0 to 5 drive the error flags of first name, last name, street, zip code, city and country.
 */
internal class StateObserver(private val viewModel: InvoiceViewModel, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(observable: Any?) {
        when (kind) {
            // Each branch passes true when m() is nonzero and false when it is zero.
            0 -> viewModel.firstNameErrorEnabled.set((observable as q_2).get() != 0)
            1 -> viewModel.lastNameErrorEnabled.set((observable as q_2).get() != 0)
            2 -> viewModel.streetErrorEnabled.set((observable as q_2).get() != 0)
            3 -> viewModel.zipCodeErrorEnabled.set((observable as q_2).get() != 0)
            4 -> viewModel.cityErrorEnabled.set((observable as q_2).get() != 0)
            5 -> viewModel.countryErrorEnabled.set((observable as q_2).get() != 0)
            else -> {
                // Any other kind, including 6 from countryName, passes 0 to countryError.
                viewModel.countryError.set(0)
            }
        }
    }
}
