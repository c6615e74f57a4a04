/*
 * Wraps a PersonDetailsStore as a single read-only property, with no behaviour of its own.
 */
package app.booking.store

import app.payment2.PersonDetailsStore

class InvoiceStoreHolder(
    val invoiceStore: PersonDetailsStore
)
