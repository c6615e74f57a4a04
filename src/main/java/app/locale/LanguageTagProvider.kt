/*
 * Turns the user's display locale into a lowercase language tag.
 */
package app.locale

import app.text.LocaleProvider2

class LanguageTagProvider(val getUserDisplayLanguage: LocaleProvider2) {

    fun currentLanguageTag(): String {
        val current = getUserDisplayLanguage.locale.toLanguageTag().lowercase()
        // Only an exact "en" or "pt" changes, so "en-us" passes through unchanged.
        return when (current) {
            "en" -> "en-gl"
            "pt" -> "pt-pt"
            else -> current
        }
    }
}
