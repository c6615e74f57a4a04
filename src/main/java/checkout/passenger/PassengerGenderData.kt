/*
 * Wraps a single gender id, kept as a plain string.
 */
package checkout.passenger

data class PassengerGenderData(
    val genderId: String,
)
