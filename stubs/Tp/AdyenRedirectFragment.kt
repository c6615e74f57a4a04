// Stands in for the Adyen redirect screen (unidentified compiled code, under the name the sources give it):
// while its redirect challenge is shown, a dismissal (SwitchRunnable case 23) reaches its view model as a
// component error, which it keeps; no redirect ever completes a payment.
package Tp

import androidx.fragment.app.Fragment
import com.adyen.checkout.components.core.ComponentError

class AdyenRedirectFragment : Fragment() {
    @JvmField
    var isChallengeShown: Boolean = false

    val binding = Binding()

    class Binding {
        var viewModel: ViewModel? = ViewModel()
    }

    class ViewModel {
        var error: ComponentError? = null
            private set

        fun onComponentError(error: ComponentError) {
            this.error = error
        }
    }
}
