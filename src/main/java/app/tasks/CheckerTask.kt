package app.tasks

/** A task handed to a background executor; kind tells the callers apart, and each runs [target]. */
class CheckerTask(val kind: Int, private val target: Runnable) : Runnable, () -> Unit {
    override fun run() = target.run()

    override fun invoke() = run()
}
