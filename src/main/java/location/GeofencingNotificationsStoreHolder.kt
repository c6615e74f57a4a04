package location

import geofencing.GeofencingNotificationsStore

/** Hands the geofencing notifications store to the code that schedules a trip's alarms. */
class GeofencingNotificationsStoreHolder(val geofencingNotificationsStore: GeofencingNotificationsStore)
