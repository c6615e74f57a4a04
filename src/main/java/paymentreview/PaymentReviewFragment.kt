package paymentreview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.databinding.ObservableField
import app.event.ConsumableEvent

/**
 * The payment review screen: back closes it (ClosePaymentReview) unless a submit is running. No
 * screen of the app opens it; this is its plainest form, what its back callback
 * (app.welvolia.BackPressedHandler, branch 17) reads.
 */
class PaymentReviewFragment : Fragment() {
    lateinit var binding: Binding

    class Binding(val viewModel: PaymentReviewViewModel?)
}

class PaymentReviewViewModel : ViewModel() {
    val isSubmitting = ObservableField(false)
    val events = MutableLiveData<ConsumableEvent<*>>()
}

/** Back on the payment review screen: close it. */
object ClosePaymentReview
