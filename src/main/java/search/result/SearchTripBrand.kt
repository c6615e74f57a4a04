/*
 * Brand data: name, type and images are required; colour, description and logo may be null.
 */
package search.result

data class SearchTripBrand(
    val colorLight: String?,
    val description: String?,
    val images: List<String>,
    val logo: String?,
    val name: String,
    val type: String,
)
