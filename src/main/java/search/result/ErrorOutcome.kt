/*
 * An Outcome subtype holding an error string, printed as Error(error=...).
 */
package search.result

data class ErrorOutcome(
    val error: String,
) : Outcome() {
    override fun toString(): String = "Error(error=$error)"
}
