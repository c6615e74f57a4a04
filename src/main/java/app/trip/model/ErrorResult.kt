/*
 * Failed details result holding one message, printed as Error(error=...).
 */
package app.trip.model

data class ErrorResult(val error: String) : DetailsResult() {
    override fun toString() = "Error(error=$error)"
}
