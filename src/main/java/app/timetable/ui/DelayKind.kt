package app.timetable.ui

/** Which list of a station's timetable a ride belongs to; the ordinal is the tab's position. */
enum class DelayKind {
    DEPARTURE,
    ARRIVAL,
}
