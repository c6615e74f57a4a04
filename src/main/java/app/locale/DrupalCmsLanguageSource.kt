/*
 * Holds a LanguageTagProvider and exposes it as its only property.
 */
package app.locale

class DrupalCmsLanguageSource(
    val getDrupalCmsLanguage: LanguageTagProvider,
)
