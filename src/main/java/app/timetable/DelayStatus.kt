package app.timetable

/** Whether a timetable ride runs on time or late (HAS_DELAY shows its delay). */
enum class DelayStatus {
    ON_TIME,
    HAS_DELAY,
}
