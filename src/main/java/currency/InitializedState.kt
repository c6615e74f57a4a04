/*
 * Wraps the chosen currency data; toString prints it as Initialized(currency=...).
 */
package currency

import money.CurrencyData

data class InitializedState(val currency: CurrencyData) {
    override fun toString(): String = "Initialized(currency=$currency)"
}
