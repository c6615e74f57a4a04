// Stands in for the Braintree PayPal client's PayPalResponse (served library, paypal 4.49.1, where the
// class is package-private) under the obfuscated name the merged sources give it.
package Ut

class e_2(
    @JvmField var e: Any?, // the PayPal request
) {
    @JvmField var b: Any? = null // client metadata id
    @JvmField var d: Any? = null // approval URL
    @JvmField var f: Any? = null // success URL
}
