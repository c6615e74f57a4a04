// Stands in for the Adyen checkout SDK's logo URL builder, which no registry serves, under the name the
// sources give it: the environment's base URL joined with a logo's path.
package imageurl

object ImageLoaderHelper {
    @JvmStatic
    fun buildUrl(base: String, path: String): String = if (base.endsWith("/")) base + path else "$base/$path"
}
