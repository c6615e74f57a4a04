/*
 * Wraps a SearchDependencies instance as one read-only property, with no behaviour of its own.
 */
package app.booking.store

import app.booking2.SearchDependencies

class InvoiceRemoteStoreHolder(
    val invoiceRemoteStore: SearchDependencies
)
