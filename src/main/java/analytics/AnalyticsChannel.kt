package analytics

/** The analytics backends that a checkout attempt is reported to. */
enum class AnalyticsChannel {
    SNOWPLOW,
    FIREBASE,
}
