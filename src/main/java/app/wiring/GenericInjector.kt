package app.wiring

import app.bridge2.MultiTypeDelegate
import app.checkout.adapters.FontRequestConfig
import app.checkout.adapters.Navigator
import app.consent.flow2.ConsentRunner
import app.payment4.PaymentSupport
import app.ui.state.Registry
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
                // What the sheet reads: the location permission request, the map's pin and style, and its two
                // navigation helpers (read before the street view or the maps app opens).
                sheet.handleLocationPermission = PaymentSupport(AppComponent.preferences(component), sheet.analytics)
                sheet.featureFlags = Registry(11, 0)
                sheet.mapHelper = MultiTypeDelegate(null)
                sheet.screenRouter = FontRequestConfig(6)
                sheet.navigator = Navigator()
            }
        }
    }
}
