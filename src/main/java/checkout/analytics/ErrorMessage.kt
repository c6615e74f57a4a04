/*
 * Client event carrying an error string, which toString prints under the label Error.
 */
package checkout.analytics

import app.image.ClientEvent

data class ErrorMessage(val error: String) : ClientEvent() {
    override fun toString(): String = "Error(error=$error)"
}
