// Stands in for the consent SDK's first-layer banner UI models (Usercentrics keeps them internal;
// no registry serves the SDK), under the names the sources give them: plain holders with the members
// app.firstlayer.FirstLayerViewModel and app.banner.BannerController use.
package app.toggles

import app.model.FirstLayerService

/** A consent switch of one service; its listeners hear each change until it is disposed. */
class ServiceToggle(val serviceId: String, checked: Boolean) {
    private val listeners = mutableListOf<(Boolean) -> Unit>()

    var checked: Boolean = checked
        set(value) {
            field = value
            listeners.forEach { it(value) }
        }

    fun addListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    fun dispose() {
        listeners.clear()
    }
}

/**
 * Keeps the consent switches of the banner's services: a service's switch starts from the choice
 * made earlier in this banner, else from its stored consent. flush records the current choices.
 */
class ToggleMediator {
    val states: MutableMap<String, Boolean> = LinkedHashMap()
    val serviceToggles: MutableMap<String, MutableMap<String, ServiceToggle>> = LinkedHashMap()
    val categoryToggles: MutableMap<String, MutableMap<String, ServiceToggle>> = LinkedHashMap()
    private val pending = mutableListOf<ServiceToggle>()

    fun toggleFor(service: FirstLayerService): ServiceToggle {
        val toggle = ServiceToggle(service.id, states[service.id] ?: service.consentGiven)
        serviceToggles.getOrPut(service.id) { LinkedHashMap() }[FIRST_LAYER] = toggle
        pending.add(toggle)
        return toggle
    }

    fun flush() {
        pending.forEach { states[it.serviceId] = it.checked }
        pending.clear()
    }

    private companion object {
        const val FIRST_LAYER = "first_layer"
    }
}
