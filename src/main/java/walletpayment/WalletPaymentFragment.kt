package walletpayment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.databinding.ObservableBoolean

/**
 * The wallet payment screen: back leaves it unless the payment is loading. No screen of the app
 * opens it; this is its plainest form, what its back callback (app.welvolia.BackPressedHandler,
 * branch 11) reads.
 */
class WalletPaymentFragment : Fragment() {
    lateinit var binding: Binding

    class Binding(val viewModel: WalletPaymentViewModel?)
}

class WalletPaymentViewModel : ViewModel() {
    val isLoading = ObservableBoolean(false)
}
