// Stands in for the Adyen checkout Android SDK's card delegate (its obfuscated m4.t_2), which no
// registry serves: the card form's state, changed through one input-data update at a time.
package m4

interface t_2 {
    /** Applies [update] to the card input data. */
    fun E(update: (n4.g_2) -> Any?)
}
