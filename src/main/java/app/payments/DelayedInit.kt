package app.payments

/**
 * A lazy initializer: hands out the value it was given when the lazy is first read. kind names
 * the caller's role (17: the power defaults) and is kept for it.
 */
class DelayedInit<T>(@JvmField val kind: Int, private val value: T) : () -> T {
    override fun invoke(): T = value
}
