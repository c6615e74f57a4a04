package tasks

/** A piece of work posted with a delay; removing it before it runs cancels it. */
class ScheduledTask(val action: () -> Unit) : Runnable {
    override fun run() = action()
}
