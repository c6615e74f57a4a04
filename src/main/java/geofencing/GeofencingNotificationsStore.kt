package geofencing

/**
 * The stored state of the arrival (geofencing) notifications, which the debug settings screen clears
 * and switches to the real geofencing flow.
 */
class GeofencingNotificationsStore
