package app.resolve

/**
 * A visibility of a declaration.
 * Two visibilities are comparable if both have a known order ([compareVisibility]).
 */
abstract class Visibility(val tag: String, val isPublicAPI: Boolean) {

    open fun displayName(): String = tag

    open fun normalize(): Visibility = this

    open fun compareVisibility(visibility: Visibility): Int? {
        // Identity is checked first, so a visibility compares equal to itself even when it is
        // absent from visibilityOrder.
        if (this === visibility) return 0

        val thisIndex = MethodsBinding.visibilityOrder[this]
        val thatIndex = MethodsBinding.visibilityOrder[visibility]

        // For example, indices 3 and 1 give 2. Equal indices give null, not 0.
        return if (thisIndex == null || thatIndex == null || thisIndex == thatIndex) null else thisIndex - thatIndex
    }

    final override fun toString() = displayName()
}
