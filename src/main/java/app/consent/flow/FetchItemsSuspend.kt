/*
 * Reads the service's attributes and passes them, with shop and items, to the api's fetchServices.
 */
package app.consent.flow

import app.continuation.ConsentService
import app.core.shared.SharedStateHolder

suspend fun ConsentService.fetchItemsSuspend(shop: String?, items: List<*>?): Any? {
    val attributes = this.getAttributes()
    return (this.api as SharedStateHolder).fetchServices(shop, items, attributes)
}
