/*
 * A Result subtype wrapping a TripDetailsResponse; its toString uses the Success prefix.
 */
package search.result

data class SuccessResult(
    val tripDetailsResponse: TripDetailsResponse,
) : Result() {
    override fun toString(): String = "Success(tripDetailsResponse=$tripDetailsResponse)"
}
