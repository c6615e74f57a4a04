package app.managebooking

/** The colours (resource ids) of a ride's seat info section: its container, its button and the product label. */
data class SeatInfoUiModelFactoryParams(
    val seatInfoContainerColor: Int,
    val seatInfoButtonColor: Int,
    val productColor: Int,
)
