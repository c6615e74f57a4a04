/*
 * Failure case of BrowseAllLocationsState with a message; toString prints it under the name Error.
 */
package places

data class GeoSearchError(val error: String) : BrowseAllLocationsState() {
    override fun toString(): String = "Error(error=" + error + ")"
}
