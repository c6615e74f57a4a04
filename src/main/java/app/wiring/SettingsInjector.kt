package app.wiring

import de.braberio.settings.ui.SettingsActivity
import injection.ActivityInjector

/**
 * The settings screen's injector (ComponentFactory kind 19 builds it with [kind] 2): the screen has
 * only the injected screen's fields (its settings fragment is injected on its own).
 */
class SettingsInjector(
    val component: AppComponent,
    val kind: Int,
) : ActivityInjector {
    override fun injectMembers(instance: Any?) {
        // A target of another type throws ClassCastException.
        component.injectMembers(instance as SettingsActivity)
    }
}
