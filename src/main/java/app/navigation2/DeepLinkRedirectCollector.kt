/*
 * Runs the force update check and writes its result into the ForceUpdateViewModel's observable
 * fields on the main dispatcher. It then enables deep link components only when no update is
 * needed.
 */
package app.navigation2

import app.di7.invoke
import app.resource.ids.StringResources
import app.update.NoUpdate
import app.update.UnsupportedSdk
import app.update.UpdateRequired
import kotlinx.coroutines.withContext

internal suspend fun ForceUpdateViewModel.collectDeepLinkRedirect() {
    // The check runs in the caller's context; only the field writes switch to mainDispatcher.
    val updateResult = checkForceUpdate.resolveUpdateState()
    withContext(mainDispatcher) {
        when (updateResult) {
            is UnsupportedSdk -> {
                updateMessage = updateResult.fallbackUrl
                // Each branch clears the opposite flag before setting its own, so at most one of
                // the two unsupported flags is true.
                appVersionUnsupported.set(false)
                titleResId.set(StringResources.force_update_android_version_unsupported_title)
                rationaleResId.set(StringResources.force_update_android_version_unsupported_rationale)
                androidVersionUnsupported.set(true)
                closeEvent.set(true)
            }

            UpdateRequired -> {
                androidVersionUnsupported.set(false)
                titleResId.set(StringResources.force_update_app_version_unsupported_title)
                rationaleResId.set(StringResources.force_update_app_version_unsupported_rationale)
                appVersionUnsupported.set(true)
                closeEvent.set(true)
            }

            // With no update, only closeEvent changes, to false; the title, rationale and flags
            // keep their earlier values.
            NoUpdate -> closeEvent.set(false)
        }
    }

    // Deep link components follow whether the app is up to date
    val isUpToDate = updateResult is NoUpdate
    setDeepLinkComponentsSetting(isUpToDate)
}
