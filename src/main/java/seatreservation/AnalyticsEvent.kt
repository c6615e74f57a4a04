package seatreservation

/** A navigation event of the seat reservation entry point. */
sealed class AnalyticsEvent
