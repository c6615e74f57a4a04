/*
 * Wraps a LanguageTagProvider so callers can read its language tag.
 */
package app.locale

class DrupalCmsLanguageConfig(
    val getDrupalCmsLanguage: LanguageTagProvider,
)
