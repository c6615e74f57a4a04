// Stands in for Firebase Crashlytics' settings types (settings, cache behaviour, settings cache and
// parser, clock), which no registry serves at the versions tried; the sources name them under app.crash.
// The settings parser is app.notification2.MultiHolder's parseSettings role and the file cache
// app.dispatch9.TaggedWrapper's readCachedSettings role.
package app.crash.settings

/** Crashlytics settings as parsed: they hold until expiresAtMillis. */
class Settings(val expiresAtMillis: Long)

/** How cached settings are used: looked up and expired, looked up whatever their age, or not looked up. */
enum class SettingsCacheBehavior { USE_CACHE, SKIP_CACHE_LOOKUP, IGNORE_CACHE_EXPIRATION }
