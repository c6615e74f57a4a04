package geofencing

/** The store of the arrival (geofencing) notifications; the hubs' geofencing roles hold it. */
class GeofencingNotificationsStore
