package app.common.state

/** Whether a screen's list is active, as the list's switch reports it. */
class ActiveState(private val active: Boolean) {
    fun isActive(): Boolean = active
}
