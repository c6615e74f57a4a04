package factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.order.confirmation.ManageBookingFragment

/** Lets Compose's viewModel() build the manage-booking fragment's view model (kind 2) with the fragment's factory. */
class ViewModelFactoryAdapter(val fragment: ManageBookingFragment, val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = fragment.manageBookingViewModelFactory.create() as T
}
