package dialogs

import app.consent.flow2.ConsentRunner

/** The home screen's dialogs: which one is due, by the rules it holds, tracked on [analytics]. */
class DialogManager(
    val eligibility: DialogEligibility,
    val redirectRule: ExternalBookingRedirectRule,
    val settingsRule: SettingsDialogRule,
    val bookingRule: ExternalBookingDialogRule,
    val analytics: ConsentRunner,
    val updateDialogRule: UpdateDialogRule,
)
