package paymentdetails

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.databinding.ObservableField

/**
 * The payment details screen: back leaves it unless a submit is running. No screen of the app opens
 * it; this is its plainest form, what its back callback (app.welvolia.BackPressedHandler, branch 3)
 * reads.
 */
class PaymentDetailsFragment : Fragment() {
    lateinit var binding: Binding
    lateinit var navigator: Navigator

    class Binding(val viewModel: PaymentDetailsViewModel?)

    class Navigator(val activity: FragmentActivity)
}

class PaymentDetailsViewModel : ViewModel() {
    val isSubmitting = ObservableField(false)
}
