/*
 * Holds a passenger's first and last name, compared field by field.
 */
package app.passenger3

data class PassengerData(val firstName: String, val lastName: String)
