// Stands in for the result of Braintree's browser switch: the real BrowserSwitchResult in browser-switch
// 2.7.0 (which is in the build) is public, but its constructors are package-private and it holds the
// package-private request, so the project's code, which builds results, can't use it. How the switch
// ended (1 success, 2 canceled), the request it answers and the deep link the browser came back with.
package shared

import android.net.Uri
import switching.SwitchRequest

class Aggregate(@JvmField val status: Int, @JvmField val request: SwitchRequest?, @JvmField val deepLinkUrl: Uri?)
