package externalpayment

import androidx.fragment.app.Fragment

/** A payment step that finishes on an external page; ActionHandler case 2 opens the requested page. */
class ExternalPaymentFragment : Fragment() {
    var paymentExternalNavigator = ExternalPaymentNavigator()
}
