package tracking

/** A checkout validation failure to log: the failing field's key and the event's code. */
class ValidationErrorEvent(val field: String, val code: Int)
