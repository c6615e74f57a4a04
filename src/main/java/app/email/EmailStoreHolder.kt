/*
 * Wraps one ServiceHolder under the name emailStore and has no behaviour.
 */
package app.email

import app.booking2.ServiceHolder

class EmailStoreHolder(
    val emailStore: ServiceHolder
)
