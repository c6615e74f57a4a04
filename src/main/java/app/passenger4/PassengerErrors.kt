/*
 * Pairs a field error text with the passenger type and optional form type.
 */
package app.passenger4

import app.passenger3.LookupStatus

data class PassengerErrors(
    val fieldErrors: String,
    val passengerType: String,
    val formType: LookupStatus?,
)
