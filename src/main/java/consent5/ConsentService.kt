package consent5

/**
 * The services whose tracking the user's consent switches on or off (ConsentManager handles each);
 * UNKNOWN stands for a consented service the app doesn't know.
 */
enum class ConsentService {
    SNOWPLOW,
    ADJUST,
    GARSATIA,
    TALSANO,
    BRAZE,
    FIREBASE_ANALYTICS,
    REMOTE_CONFIG,
    DATADOG,
    CRASHLYTICS,
    GOOGLE_ADS,
    UNKNOWN,
}
