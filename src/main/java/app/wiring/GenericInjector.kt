package app.wiring

import app.consent.flow2.ConsentRunner
import app.station2.StationLocationFragment
import de.braberio.settings.ui.notifications.NotificationPreferencesActivity
import injection.ActivityInjector

/**
 * [kind] 1 injects the notification preferences screen (which has only the injected screen's
 * fields), any other kind the station location sheet. A target of another type throws
 * ClassCastException.
 */
class GenericInjector(
    val component: AppComponent,
    val kind: Int,
) : ActivityInjector {
    override fun injectMembers(instance: Any?) {
        when (kind) {
            1 -> component.injectMembers(instance as NotificationPreferencesActivity)
            else -> {
                val sheet = instance as StationLocationFragment
                component.injectMembers(sheet)
                sheet.analytics = component.analyticsProvider.get() as ConsentRunner
            }
        }
    }
}
