/*
 * Loads the legal-basis localization for a settings id through TranslationRepository. The result
 * is kept in a public mutable property, which stays null until a load succeeds.
 */
package app.suspend.flow

import app.continuation.TranslationRepository
import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

internal class LegalBasisLocalizationLoader(
        private val repository: TranslationRepository
) {
    var legalBasisLocalization: LegalBasisLocalization? = null

    @Throws(UsercentricsException::class)
    suspend fun loadLegalBasisLocalization(settingsId: String) {
        // Each call overwrites the earlier value. If the fetch throws, nothing is assigned and the
        // previous value remains.
        legalBasisLocalization = repository.fetchLegalBasisLocalization(settingsId)
    }
}
