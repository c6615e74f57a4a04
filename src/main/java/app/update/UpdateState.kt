package app.update

/**
 * What the force-update check (app.di7.ForceUpdateChecker) finds: no update, an app update that is
 * required, or a device whose Android version the app no longer supports.
 */
sealed class UpdateState

/** The app is up to date, or the check failed. */
object NoUpdate : UpdateState()

/** The installed app version is below the minimum. */
object UpdateRequired : UpdateState()

/** The device's SDK is below the minimum; [fallbackUrl] is where the user can go instead. */
class UnsupportedSdk(val fallbackUrl: String?) : UpdateState()
