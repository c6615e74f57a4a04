/*
 * Client event carrying passenger errors, which toString prints under the label Client.
 */
package checkout.analytics

import app.image.ClientEvent
import app.passenger4.PassengerErrors

data class ClientErrors(val passengerErrors: PassengerErrors) : ClientEvent() {
    override fun toString(): String = "Client(passengerErrors=$passengerErrors)"
}
