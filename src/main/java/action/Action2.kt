package action

/** An action a click runs (app.luggage.ViewClickDispatcher's kind 12): a callback without arguments. */
fun interface Action2 {
    operator fun invoke()
}
