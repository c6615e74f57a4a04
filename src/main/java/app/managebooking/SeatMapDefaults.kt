package app.managebooking

/** Seat info colours for screens that give none of their own. */
object SeatMapDefaults {
    /** No colours: the seat info section keeps its layout's own. */
    val NONE = SeatInfoUiModelFactoryParams(0, 0, 0)
}
