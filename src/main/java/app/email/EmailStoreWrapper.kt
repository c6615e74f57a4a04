package app.email

import app.booking2.ServiceHolder

/**
 * EmailStoreWrapper is a data holder for the emailStore.
 */
class EmailStoreWrapper(
    val emailStore: ServiceHolder
)
