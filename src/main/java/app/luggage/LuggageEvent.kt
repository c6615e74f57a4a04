package app.luggage

/** One event of the luggage edit screen. Not sealed: DismissEvent (Java) extends it too. */
abstract class LuggageEvent
