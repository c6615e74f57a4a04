/*
 * Failure case of LocationsViewState with a message, printed under the name Error.
 */
package places

data class CitySearchError(val error: String): LocationsViewState() {
    override fun toString(): String = "Error(error=" + error + ")"
}
