/*
 * Loads language data for a nonce, language and region, then returns the service's country code
 * and location together in a Result.
 */
package app.consent7

import language.LanguageService
import location.UserLocationResult

internal class LocationFetcher(val languageService: LanguageService) {

    suspend fun fetchLocation(nonce: String, language: String, region: String): Result<UserLocationResult> {
        return try {
            // Any exception becomes Result.failure instead of being thrown, including the
            // NullPointerException from !! if load leaves countryCode or location null.
            languageService.load(nonce, language, region)
            Result.success(
                UserLocationResult(
                    languageService.countryCode!!,
                    languageService.location!!,
                )
            )
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }
}
