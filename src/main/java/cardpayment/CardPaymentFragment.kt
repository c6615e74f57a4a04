package cardpayment

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.databinding.ObservableBoolean

/**
 * The card payment screen: back leaves it unless the payment is loading. No screen of the app opens
 * it; this is its plainest form, what its back callback (app.welvolia.BackPressedHandler, branch 9)
 * reads.
 */
class CardPaymentFragment : Fragment() {
    lateinit var binding: Binding
    lateinit var navigator: Navigator

    class Binding(val viewModel: CardPaymentViewModel?)

    class Navigator(val activity: FragmentActivity)
}

class CardPaymentViewModel : ViewModel() {
    val isLoading = ObservableBoolean(false)
}
