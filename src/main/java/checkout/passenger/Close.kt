/*
 * Passenger effect that closes with a result type code and optional data.
 */
package checkout.passenger

data class Close(
    val resultType: Int,
    val data: String?
) : PassengerEffect()
