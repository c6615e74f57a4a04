package app.listeners

/**
 * Predicate that always returns true.
 */
class AcceptAllPredicate(
    val mode: Int,
) : Function1<Any?, Any?> {

    /**
     * The casts throw on null or on a wrongly typed argument, so true is returned only for a
     * Boolean in mode 0 or a String otherwise.
     */
    override fun invoke(p: Any?): Any {
        return when (mode) {
            0 -> {
                // Boolean parameter; always return true
                p as Boolean
                true
            }
            1 -> {
                // String parameter; always return true
                p as String
                true
            }
            else -> {
                // String parameter; always return true
                p as String
                true
            }
        }
    }

    /**
     * Shared instances; ONE and TWO behave identically.
     */
    companion object {
        @JvmField
        val ZERO = AcceptAllPredicate(0)

        @JvmField
        val ONE = AcceptAllPredicate(1)

        @JvmField
        val TWO = AcceptAllPredicate(2)
    }
}
