// Stands in for the options of Braintree's browser switch (the browser-switch library that goes with the
// Braintree SDK), which no registry serves. Only what the project's switch check reads: the request code
// and where the browser hands control back (a return URL scheme or an app link).
package browserswitch

import android.net.Uri

class SwitchOptions {
    @JvmField var requestCode: Int = Int.MIN_VALUE
    @JvmField var returnUrlScheme: String? = null
    @JvmField var appLinkUri: Uri? = null
}
