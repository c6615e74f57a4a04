/*
 * Finds PaymentMethod3 entries by their key.
 */
package app.payment5

object PaymentTypeLookup {
    /**
     * Returns the first entry whose key matches, and throws NoSuchElementException if none does;
     * isValidKey can check first.
     */
    @JvmStatic
    fun findByKey(key: String) = PaymentMethod3.values().first { it.key == key }

    @JvmStatic
    fun isValidKey(key: String) = PaymentMethod3.values().indexOfFirst { it.key == key } != -1
}
