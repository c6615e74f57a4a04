package app.booking.store

import app.booking2.UseCaseDependencies

/**
 * Carries the consent store as one read-only property, so it can be injected alone.
 */
class ConsentStoreHolder(
    val consentStore: UseCaseDependencies
)
