package app.model2

/** Seat category of a reserved seat; its backend code maps through SeatTypeMapper. */
enum class SeatType {
    TABLE_SEAT,
    TRAIN_PREMIUM_SEAT,
    PREMIUM_SEAT,
    TRAIN_PANORAMA_SEAT,
    PANORAMA_SEAT,
    FRONT_SEAT,
    FREE_SEAT,
    UNKNOWN_SEAT;

    companion object {
        /** The category of a backend seat code; an unknown code is UNKNOWN_SEAT. */
        fun fromSeatCode(seatCode: String): SeatType = SeatTypeMapper.fromSeatCode(seatCode)

        /** Same mapping as fromSeatCode, under the name ui.MappingFunction calls. */
        fun fromCode(seatCode: String): SeatType = SeatTypeMapper.fromSeatCode(seatCode)

        /** Same mapping as fromSeatCode, under the name the seat map calls. */
        fun fromValue(seatCode: String): SeatType = SeatTypeMapper.fromSeatCode(seatCode)
    }
}
