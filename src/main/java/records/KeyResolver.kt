package records

/** Gives the key a [Record] is kept under; records with the same key replace each other. */
fun interface KeyResolver {
    fun keyOf(record: Record): Any?
}
