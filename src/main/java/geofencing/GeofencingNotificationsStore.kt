package geofencing

import app.geofencing.GeofencingDebugPreference
import app.geofencing.GeofencingNotificationPreference
import app.order.notifications.LocalOrderStoreReference
import app.readiness.ReadinessConfigRef
import remoteconfig.RemoteConfig2

/**
 * The stored state of the arrival (geofencing) notifications, which the debug settings screen clears
 * and switches to the real geofencing flow: the arrivals already notified, the debug switch, the
 * feature flags, and the stored orders that tell whether an arrival is still due.
 */
class GeofencingNotificationsStore(
    val arrivalPreference: GeofencingNotificationPreference,
    val debugPreference: GeofencingDebugPreference,
    val featureFlags: RemoteConfig2,
    val arrivalCheck: ReadinessConfigRef,
    val localOrderStore: LocalOrderStoreReference,
) {
    /** The stored keys of the arrivals already notified. */
    val dao: GeofencingNotificationPreference get() = arrivalPreference
}
