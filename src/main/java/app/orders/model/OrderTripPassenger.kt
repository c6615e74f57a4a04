package app.orders.model

/** A passenger of an order trip, as the backend lists them. */
data class OrderTripPassenger(
    val uid: String?,
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val birthdate: String?,
    val type: String,
    val productType: String?,
    val citizenship: String?,
    val identificationType: String?,
    val identificationNumber: String?,
    val gender: Gender2?,
)
