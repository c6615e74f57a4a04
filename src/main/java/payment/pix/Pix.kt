package payment.pix

/**
 * Pix payment requests: [Result] is what starting a Pix payment or submitting its Adyen action
 * details gives, network.result.SuccessResult or network.result.ErrorResult.
 */
object Pix {
    abstract class Result
}
