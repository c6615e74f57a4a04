package progress

/**
 * The state of a screen's progress display, as the screen sets it (the city map sets 3 when it
 * starts).
 */
class ProgressHolder {
    var currentState: Int = 0
        private set

    fun setState(state: Int) {
        currentState = state
    }
}
