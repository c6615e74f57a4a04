package app.timetable

/** A row of a station's timetable; viewType tells the list which row layout it takes. */
interface TimetableItem {
    val viewType: Int
}
