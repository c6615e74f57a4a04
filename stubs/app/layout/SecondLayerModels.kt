// Stands in for the Usercentrics SDK's second-layer UI models (internal to the SDK, which no registry
// serves), under the names the sources give them: what app.settings2.SecondLayerViewModel.buildLayout
// returns.
package app.layout

import app.categories.CategoryGroup

/** One service's row: its name length limit ([textLength]) and detail rows, hidden when [hideDetails]. */
class ServiceToggleItem(val service: Any?, val textLength: Int?, val details: Any?, val hideDetails: Boolean)

class ServiceToggleList(val items: List<ServiceToggleItem>)

/** A category's card, with its services' rows when they are listed. */
class CategoryItem(val group: CategoryGroup, val serviceList: ServiceToggleList?, val id: String)

/** The row that shows the controller id under its label. */
class ControllerIdItem(val label: String, val controllerId: String)

/** The second layer: a header slot, the category cards and the controller id row. */
class LayoutModel(val header: Any?, val categories: List<CategoryItem>, val controllerId: ControllerIdItem?)
