// Stands in for the Adyen checkout Android SDK's card input data (its obfuscated n4.g_2), which no
// registry serves: the card number typed and the installment option picked.
package n4

class g_2 {
    @JvmField var a: String = ""
    @JvmField var m: o4.l_2? = null
}
