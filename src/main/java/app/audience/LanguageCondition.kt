/*
 * Checks the device's default locale against the listed languages.
 */
package app.audience

import app.text.LocaleProvider2 as LocaleProvider
import java.util.Locale

internal class LanguageCondition(
    private val values: List<String>,
    private val negate: Boolean,
    private val localeProvider: LocaleProvider
) : AudienceCondition {
    override fun matches(): Boolean {
        val locale = Locale.getDefault()
        // Each value may be the language code or its English name, matched case-sensitively; for a
        // German locale, "de" or "German" matches.
        val match = values.any { it == locale.language || it == locale.getDisplayLanguage(Locale.ENGLISH) }
        return if (negate) !match else match
    }
}
