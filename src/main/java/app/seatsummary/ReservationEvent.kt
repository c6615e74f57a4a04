package app.seatsummary

/** What the seat summary asks of its screen: OPEN when its confirm button is clicked, which closes the screen. */
enum class ReservationEvent {
    OPEN
}
