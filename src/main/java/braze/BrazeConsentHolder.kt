package braze

import app.storage.IntPreference

/**
 * Holds an int preference used for Braze consent.
 */
class BrazeConsentHolder(
    val brazeConsentPreference: IntPreference
)
