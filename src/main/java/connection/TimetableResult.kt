package connection

/** Outcome of loading a station's timetable; [TimetableError] carries a failure. */
abstract class TimetableResult
