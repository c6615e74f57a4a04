package app.geofencing

/** The geofencing store under the name the service factory builds it by. */
typealias GeofencingController = geofencing.GeofencingNotificationsStore
