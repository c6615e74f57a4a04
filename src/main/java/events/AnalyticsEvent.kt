package events

/** An analytics event on its way through an event pipeline. */
interface AnalyticsEvent
