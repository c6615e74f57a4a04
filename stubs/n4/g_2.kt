// Stands in for the Adyen checkout Android SDK's card input data (its obfuscated n4.g_2), which no
// registry serves: the card number typed, the expiry date and the installment option picked.
package n4

class g_2 {
    @JvmField var a: String = ""
    @JvmField var b: com.adyen.checkout.ui.core.internal.ui.model.ExpiryDate? = null
    @JvmField var m: o4.l_2? = null
}
