/*
 * Wraps a brand as a SelectionItem: the label and background colour come from the brand, and the
 * info-icon decision is computed once at construction. A click hands the brand back to the
 * supplied callback.
 */
package brands

import app.util.mappers.toBrandType
import search.ui.BrandVisibility
import app.brand.item.BrandItem as Brand2
import app.util.mappers.ModelMappers
import remoteconfig.RemoteConfig2
import app.resources4.ColorRes

class BrandSelectionItem(
    private val brand: Brand2,
    private val onClick: (Brand2) -> Unit,
    getRemoteConfig: RemoteConfig2,
    shouldShowInfoIconForBrandDetails: BrandVisibility,
) : SelectionItem {

    override val label: String = brand.name
    /**
     * Uses the default background colour when the brand has no colour string or when parsing it
     * returns null.
     */
    override val backgroundColor: Int = brand.brandColor?.let { ModelMappers.parseColorOrNull(it) } ?: ColorRes.flix_background

    private val showInfoIcon = shouldShowInfoIconForBrandDetails.isAllowedForBrand(label, brand.toBrandType())

    override val isInfoIconVisible: Boolean
        get() = showInfoIcon

    /**
     * Labels longer than 20 characters become their first 17 plus "...", so a 25-character name
     * shows as 20 characters.
     */
    override val shortLabel: String
        get() = if (label.length > 20) "${label.take(17)}..." else label

    override fun onClick() {
        onClick.invoke(brand)
    }
}
