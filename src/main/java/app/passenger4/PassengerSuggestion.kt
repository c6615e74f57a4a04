/*
 * A suggested passenger whose fullName joins first and last name with a space.
 */
package app.passenger4

data class PassengerSuggestion(
    val firstName: String,
    val lastName: String,
    val type: String,
    val phone: String?,
    val birthdate: String?,
) {
    val fullName: String
        get() = "$firstName $lastName"
}
