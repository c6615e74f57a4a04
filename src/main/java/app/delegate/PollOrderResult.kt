package app.delegate

/** Outcome of polling an order's payment: app.payment.poll.Success or Error. */
abstract class PollOrderResult
