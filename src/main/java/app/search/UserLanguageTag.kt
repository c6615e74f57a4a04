/*
 * Gives the BCP 47 tag of the locale that LocaleProvider2 resolves, recomputed on every read.
 */
package app.search

import app.text.LocaleProvider2

class UserLanguageTag(
    val getUserDisplayLanguage: LocaleProvider2
) {
    val languageTag: String
        get() = getUserDisplayLanguage.locale.toLanguageTag()

}
