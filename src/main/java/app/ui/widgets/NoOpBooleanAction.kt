/*
 * Boolean callback that ignores its argument and does nothing; the three shared instances differ
 * only by mode, which invoke never reads.
 */
package app.ui.widgets

class NoOpBooleanAction(
    val mode: Int,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }

    companion object {
        @JvmField
        val noOpFirst = NoOpBooleanAction(0)
        @JvmField
        val noOpSecond = NoOpBooleanAction(1)
        @JvmField
        val noOpThird = NoOpBooleanAction(2)
    }
}
