/*
 * Only holds a RouteKey, exposed as rtiNotificationStore, with no behaviour.
 */
package app.availability

import app.rti.RouteKey

class RtiNotificationStoreHolder(val rtiNotificationStore: RouteKey)
