package app.booking.store

import app.booking2.UseCaseDependencies

/**
 * Carries the consent store as one read-only property for injection.
 */
class ConsentStoreWrapper(
    val consentStore: UseCaseDependencies
)
