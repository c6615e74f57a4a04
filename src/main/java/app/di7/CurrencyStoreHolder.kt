/*
 * Wraps a CurrencyMapper in the store property for code that takes this holder.
 */
package app.di7

import app.checkout4.CurrencyMapper

class CurrencyStoreHolder(store: CurrencyMapper) {
    val store = store
}
