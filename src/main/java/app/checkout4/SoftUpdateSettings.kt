package app.checkout4

import app.prefs.CurrencyPreference

/**
 * Holds the stored record of soft update dismissals (LocalSoftUpdateDismissed under
 * "dismissed_soft_update_preference"), which the soft update card reads and the dismiss button
 * writes.
 */
class SoftUpdateSettings (
        val dismissedSoftUpdatePreference: CurrencyPreference
)
