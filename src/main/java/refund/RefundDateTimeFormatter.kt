package refund

/** Provided by ticket.display.DependencyFactory for every id outside 0..28; nothing reads members of it yet. */
class RefundDateTimeFormatter
