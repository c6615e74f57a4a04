/*
 * Pairs two NearbyCity endpoints with an Int searchResult value.
 */
package search.result

data class NearbyConnection(
    val from: NearbyCity,
    val to: NearbyCity,
    val searchResult: Int,
)
