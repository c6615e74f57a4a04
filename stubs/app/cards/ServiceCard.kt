// Stands in for the consent SDK's first-layer banner UI models (Usercentrics keeps them internal;
// no registry serves the SDK), under the names the sources give them: plain holders with the members
// app.firstlayer.FirstLayerViewModel and app.banner.BannerController use.
package app.cards

import app.model.FirstLayerService
import app.toggles.ServiceToggle
import app.toggles.ToggleMediator

/** A service's card: its name and consent switch. */
class ServiceCard(val id: String, val title: String, val toggle: ServiceToggle)

/** The card of [service]; each change of its switch is recorded in [mediator]. */
fun createServiceCard(service: FirstLayerService, toggle: ServiceToggle, mediator: ToggleMediator): ServiceCard {
    toggle.addListener { checked -> mediator.states[service.id] = checked }
    return ServiceCard(service.id, service.name, toggle)
}
