/*
 * Plain data holder for a brand's name, identifier, optional details and images.
 */
package brand

data class Brand(
    val name: String,
    val uuid: String,
    val type: String?,
    val status: Boolean?,
    val description: String?,
    val colorLight: String?,
    val logo: String?,
    val images: List<*>
)
