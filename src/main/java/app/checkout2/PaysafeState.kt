package app.checkout2

import androidx.databinding.ObservableBoolean

/** Whether the picked payment method is Paysafe; ActionHandler 24 sets it from PaymentViewModel's paymentSummary. */
class PaysafeState {
    val paysafeSelected = ObservableBoolean()
}
