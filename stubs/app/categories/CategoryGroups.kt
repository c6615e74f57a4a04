// Stands in for the Usercentrics SDK's grouping of services under their categories (internal to the
// SDK, which no registry serves), under the names the sources give it: app.settings2.SecondLayerViewModel
// lists each category with its services.
package app.categories

import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsService

/** A category ([id] its slug) as the second layer shows it. */
class GroupCategory(val id: String, val label: String)

/** A service in a category; [details] is what its detail rows are made from. */
class GroupService(val service: UsercentricsService) {
    val details: UsercentricsService get() = service
}

class CategoryGroup(val category: GroupCategory, val services: List<GroupService>)

object CategoryGroups {
    /**
     * Each category (UsercentricsCategory: a its slug, b its label) with the services whose category
     * slug (UsercentricsService.A) is its own, in the categories' order; a category without services
     * is left out.
     */
    @JvmStatic
    fun combine(categories: List<*>, services: List<*>): List<CategoryGroup> {
        val all = services.filterIsInstance<UsercentricsService>()
        return categories.filterIsInstance<UsercentricsCategory>()
            .map { category -> CategoryGroup(GroupCategory(category.a, category.b), all.filter { it.A == category.a }.map(::GroupService)) }
            .filter { it.services.isNotEmpty() }
    }
}
