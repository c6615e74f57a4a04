package app.model

/**
 * Which passengers a seat may go to: only female or only male passengers, or anyone. Parcelled by
 * name.
 */
enum class SeatConstraint {
    FEMALE,
    MALE,
    NO_CONSTRAINT,
}
