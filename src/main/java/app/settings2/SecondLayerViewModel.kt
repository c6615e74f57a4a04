/*
 * Builds the second-layer layout model from the Usercentrics settings, grouping categories with
 * their services. Two flags read from settings at construction decide the shape. When
 * showCategoryToggles is false, each category carries a ServiceToggleList of its services. When it
 * is true, categories carry no list and a ControllerIdItem holding the controller id is added
 * instead.
 */
package app.settings2

import consent.Alignment as f_2
import app.categories.CategoryGroups
import app.googlepay.GooglePayComponentDelegate
import app.layout.CategoryItem
import app.layout.ControllerIdItem
import app.layout.LayoutModel
import app.layout.ServiceToggleItem
import app.layout.ServiceToggleList
import servicemap.ServiceMapBuilder
import com.usercentrics.sdk.v2.banner.service.mapper.GenericSecondLayerMapper as TaggedHolder
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

class SecondLayerViewModel(val settings: UsercentricsSettings, val translations: LegalBasisLocalization, val localization: ServiceMapBuilder, val controllerId: String, val categories: List<*>, val services: List<*>, delegate: GooglePayComponentDelegate) : TaggedHolder(settings) {

    companion object {
        val defaultSide: f_2 = f_2.LEFT
    }

    /**
     * Read once at construction, so later changes to settings do not reach an existing model.
     */
    val hideServiceDetails: Boolean = settings.b.c
    val showCategoryToggles: Boolean = settings.b.d

    fun buildLayout(): LayoutModel {
        val items = CategoryGroups.combine(categories, services)
        val categoryEntries = items.map { group ->
            // Per-category service lists are only built while they are not hidden
            val serviceList = if (!showCategoryToggles) {
                ServiceToggleList(group.services.map { service ->
                    ServiceToggleItem(
                        service = service,
                        textLength = settings.B,
                        details = mapServiceDetails(service.details),
                        hideDetails = hideServiceDetails
                    )
                })
            } else {
                null
            }
            CategoryItem(group, serviceList, group.category.id)
        }
        // The controller-id item appears exactly when the service lists are left out, so each
        // layout has one or the other.
        val buttons = if (showCategoryToggles) ControllerIdItem(translations.a.f, controllerId) else null
        return LayoutModel(null, categoryEntries, buttons)
    }
}
