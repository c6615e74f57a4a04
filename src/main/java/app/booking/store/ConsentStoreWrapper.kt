package app.booking.store

import app.booking2.UseCaseDependencies
import app.requests.ErrorMappedRequest
import app.result.Result

/**
 * Carries the consent store as one read-only property for injection.
 */
class ConsentStoreWrapper(
    val consentStore: UseCaseDependencies
) {
    /** The consents offered in the applicability area (TR, PL); a List<RemoteConsent> on success. */
    operator fun invoke(applicabilityArea: String): Result {
        val request = object : ErrorMappedRequest<List<*>>(
            List::class.java,
            consentStore.connectionChecker,
            consentStore.converterFactory,
            consentStore.errorStringProvider,
            0
        ) {}
        return request.handleCall(consentStore.api.getRemoteConsents(applicabilityArea))
    }
}
