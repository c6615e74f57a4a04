package paymentresult

/**
 * The answer to one step of the free payment: starting it (StartSuccess, OrderExists,
 * StartFailure) or committing it (CommitSuccess, CommitFailure).
 */
sealed class FreePaymentResult

/** The payment was started under [paymentId]; it still has to be committed. */
class StartSuccess(val paymentId: String) : FreePaymentResult()

/** The reservation was already booked: the order that holds it. */
class OrderExists(val orderId: String, val downloadHash: String) : FreePaymentResult()

class StartFailure(val message: String) : FreePaymentResult()

/** The payment was committed and the order booked. */
class CommitSuccess(val orderId: String, val downloadHash: String) : FreePaymentResult()

class CommitFailure(val message: String) : FreePaymentResult()
