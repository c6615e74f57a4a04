/*
 * A Result subtype holding an error string, printed as Error(error=...).
 */
package search.result

data class ErrorResult(
    val error: String,
) : Result() {
    override fun toString(): String = "Error(error=$error)"
}
