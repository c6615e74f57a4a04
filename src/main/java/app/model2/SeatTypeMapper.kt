/*
 * Maps seat code strings to SeatType values by exact, case-sensitive match. Any unrecognised code
 * yields UNKNOWN_SEAT instead of failing.
 */
package app.model2

object SeatTypeMapper {

    fun fromSeatCode(seatCode: String): SeatType {
        // Train codes such as train_premium_seat map to their own types, distinct from
        // premium_seat.
        when (seatCode) {
            "table_seat" -> return SeatType.TABLE_SEAT
            "train_premium_seat" -> return SeatType.TRAIN_PREMIUM_SEAT
            "premium_seat" -> return SeatType.PREMIUM_SEAT
            "train_panorama_seat" -> return SeatType.TRAIN_PANORAMA_SEAT
            "panorama_seat" -> return SeatType.PANORAMA_SEAT
            "front_seat" -> return SeatType.FRONT_SEAT
            "free_seat" -> return SeatType.FREE_SEAT
            else -> return SeatType.UNKNOWN_SEAT
        }
    }
}
