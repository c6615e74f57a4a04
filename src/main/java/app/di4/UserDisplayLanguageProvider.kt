package app.di4

import app.text.LocaleProvider2

/**
 * The language the user sees the app in, as a BCP 47 tag (for Accept-Language).
 */
class UserDisplayLanguageProvider(val localeProvider: LocaleProvider2) {
    fun language(): String = localeProvider.locale.toLanguageTag()
}
