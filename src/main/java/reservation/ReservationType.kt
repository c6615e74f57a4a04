package reservation

import com.squareup.moshi.Json

/** Kind of reservation a payment is made for, sent as reservation_type. */
enum class ReservationType {
    @Json(name = "booking")
    BOOKING,
}
