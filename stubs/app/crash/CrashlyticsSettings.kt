// Stands in for Firebase Crashlytics' settings types (settings, cache behaviour, settings cache and
// parser, clock), which no registry serves at the versions tried; the sources name them under app.crash.
// The settings parser is app.notification2.MultiHolder's parseSettings role and the file cache
// app.dispatch9.TaggedWrapper's readCachedSettings role.
package app.crash.settings

/** Crashlytics settings as parsed: they hold until expiresAtMillis. */
class Settings(
    val expiresAtMillis: Long,
    val sessionData: SessionData = SessionData(8, 1),
    val featureFlagData: FeatureFlagData = FeatureFlagData(true, false, false),
    val onDemandUploadRatePerMinute: Double = 10.0,
    val onDemandBackoffBase: Double = 1.2,
    val onDemandBackoffStepDurationSeconds: Int = 60,
)

/** The "session" part of the settings: how many custom exceptions and sessions are kept. */
class SessionData(val maxCustomExceptionEvents: Int, val maxCompleteSessionsCount: Int)

/** The "features" part of the settings: which reports are collected. */
class FeatureFlagData(val collectReports: Boolean, val collectAnrs: Boolean, val collectBuildIds: Boolean)

/** How cached settings are used: looked up and expired, looked up whatever their age, or not looked up. */
enum class SettingsCacheBehavior { USE_CACHE, SKIP_CACHE_LOOKUP, IGNORE_CACHE_EXPIRATION }
