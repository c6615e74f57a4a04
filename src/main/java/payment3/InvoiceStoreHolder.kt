/*
 * Exposes the person details store as a public property and nothing else.
 */
package payment3

import app.payment2.PersonDetailsStore

class InvoiceStoreHolder(
    val invoiceStore: PersonDetailsStore
)
