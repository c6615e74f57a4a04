package adyenpix

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.databinding.ObservableBoolean

/**
 * The Adyen PIX payment screen: back leaves it unless the payment is loading. No screen of the app
 * opens it; this is its plainest form, what its back callback (app.welvolia.BackPressedHandler,
 * branch 7) reads.
 */
class AdyenPixFragment : Fragment() {
    var binding: Binding? = null

    fun requireBinding(): Binding = checkNotNull(binding) { "The view is not created" }

    lateinit var adyenPixNavigator: Navigator

    class Binding(val viewModel: AdyenPixViewModel?)

    class Navigator(val activity: FragmentActivity)
}

class AdyenPixViewModel : ViewModel() {
    val isLoading = ObservableBoolean(false)
}
