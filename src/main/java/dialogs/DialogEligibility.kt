package dialogs

import browser.TrustedWebActivityResolver
import remoteconfig.RemoteConfig2

/**
 * Whether the home screen may show a dialog now: from the client's info, the update rule, the browser
 * that opens web bookings and the remote config.
 */
class DialogEligibility(
    val clientInfo: Any?,
    val updateDialogRule: UpdateDialogRule,
    val trustedWebActivityResolver: TrustedWebActivityResolver,
    val remoteConfig: RemoteConfig2,
)
