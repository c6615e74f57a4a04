/*
 * Release result carrying an error message, printed as Error(error=...).
 */
package transport

data class ErrorResult(val error: String) : ReleaseResult() {
    override fun toString(): String = "Error(error=$error)"
}
