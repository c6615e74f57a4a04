// Stands in for the result of Braintree's browser switch (the browser-switch library that goes with the
// Braintree SDK), which no registry serves: how the switch ended (1 success, 2 canceled), the request
// it answers and the deep link the browser came back with.
package shared

import android.net.Uri
import switching.SwitchRequest

class Aggregate(@JvmField val status: Int, @JvmField val request: SwitchRequest?, @JvmField val deepLinkUrl: Uri?)
