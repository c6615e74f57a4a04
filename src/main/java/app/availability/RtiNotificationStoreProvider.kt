/*
 * Carries a single RouteKey in rtiNotificationStore and declares nothing more.
 */
package app.availability

import app.rti.RouteKey

class RtiNotificationStoreProvider(val rtiNotificationStore: RouteKey)
