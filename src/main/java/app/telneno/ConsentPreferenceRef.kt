package app.telneno

import app.talsano.consent.ConsentPreference

/**
 * Holds one consent preference, set once at construction.
 */
class ConsentPreferenceRef(val talsanoConsentPreference: ConsentPreference)
