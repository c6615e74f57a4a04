// Stands in for the Usercentrics consent-management SDK's banner models (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's caller (app.config2.SdkConfig.build): plain data holders.
package consent.layer

/** The kinds of legal links a layer's header shows. */
enum class LinkType { PRIVACY_POLICY_LINK, IMPRINT_LINK }

/** A service category as the second layer lists it. */
class ConsentCategory(@JvmField val key: String, @JvmField val label: String)

/** A service as the second layer lists it: its consent template ([info]), its category and whether it is hidden. */
class ConsentService(@JvmField val info: Any?, @JvmField val categoryKey: String, @JvmField val hidden: Boolean)

/** A category with the services that belong to it. */
class CategoryGroup(@JvmField val category: ConsentCategory, @JvmField val services: List<ConsentService>) {
    companion object {
        /** Groups the services under their categories in the categories' order; a category without services is left out. */
        @JvmStatic
        fun group(categories: List<ConsentCategory>, services: List<ConsentService>): List<CategoryGroup> =
            categories.map { category -> CategoryGroup(category, services.filter { it.categoryKey == category.key }) }
                .filter { it.services.isNotEmpty() }
    }
}
