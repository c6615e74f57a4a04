package payment2

data class PaymentError2(
    val message: String,
    val isRetryable: Boolean,
    val errorDescription: String
) : SwishPaymentResult()
