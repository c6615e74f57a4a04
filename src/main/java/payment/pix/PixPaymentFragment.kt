package payment.pix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.consent.flow2.ConsentRunner
import app.payments.pix.PixActivityHolder
import app.payment.res.IntentHandler
import dagger.Lazy
import network.result.PixPaymentRepositoryFactory

/**
 * Pays a reservation with PIX through Adyen. Its host hands the redirect back from the payment
 * website to [handleIntent]. The Adyen SDK is not part of this build, so the payment answers
 * unpaid: the host gets RESULT_CANCELED.
 */
class PixPaymentFragment : Fragment(), IntentHandler {

    // Set by the Pix activity's injector (IntegrationHub kind 18): its navigator, the view model
    // factory, the Adyen QR code action component (made on first use), the Pix payment repository,
    // the analytics tracker and the finish-payment navigator.
    lateinit var navigator: PixActivityHolder
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var actionComponent: Lazy<*>
    lateinit var repository: PixPaymentRepositoryFactory
    lateinit var tracker: ConsentRunner
    /** The finish-payment navigator (app.checkout5.CheckoutUtils, which builds with the core). */
    lateinit var paymentExternalNavigator: Any

    /** The screen's binding: its view model. */
    class Binding(val viewModel: PixPaymentViewModel?)

    private val binding = Binding(PixPaymentViewModel())

    fun getBinding(): Binding = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val message = TextView(inflater.context)
        message.gravity = Gravity.CENTER
        message.text = "PIX payment is not available."
        return message
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No payment is made, so the caller always sees a cancelled payment.
        requireActivity().setResult(Activity.RESULT_CANCELED)
    }

    /** The redirect back from the payment website ends the unpaid payment. */
    override fun handleIntent(intent: Intent) {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }
}
