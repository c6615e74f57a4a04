package app.analytics3

/**
 * The step ApiHelper.requestMethodCompat runs between clearing a GET request's body and giving it
 * fresh headers. What it readies can't be told from its one caller, so it does nothing.
 */
object RefreshCheckoutRoutine {
    fun initialize() {
    }
}
