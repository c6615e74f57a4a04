package paymentstatus

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.databinding.ObservableBoolean
import app.event.ConsumableEvent

/**
 * The payment status screen: back leaves it (LeavePaymentStatus) unless the status is loading. No
 * screen of the app opens it; this is its plainest form, what its back callback
 * (app.welvolia.BackPressedHandler, its last branch) reads.
 */
class PaymentStatusFragment : Fragment() {
    lateinit var binding: Binding

    class Binding(val viewModel: PaymentStatusViewModel?)
}

class PaymentStatusViewModel : ViewModel() {
    val isLoading = ObservableBoolean(false)
    val events = MutableLiveData<ConsumableEvent<*>>()
}

/** Back on the payment status screen: leave it. */
object LeavePaymentStatus
