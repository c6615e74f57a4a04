package app.delegate

/** Outcome of polling an order's payment: app.payment.poll.PollOrderSuccess or PollOrderError. */
abstract class PollOrderResult
