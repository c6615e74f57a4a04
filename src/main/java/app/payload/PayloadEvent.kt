package app.payload

/** An event that carries a payload for its receiver. */
class PayloadEvent(val payload: Any)
