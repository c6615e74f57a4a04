/*
 * Builds a Locale from the language tag stored in the resolved_locale string resource, re-reading
 * that resource on every access.
 */
package app.text

import app.resource.ids.StringResources
import java.util.Locale
import theme.StringResolver

class LocaleProvider2(
    val stringResolver: StringResolver
) {
    val locale: Locale
        get() {
            val languageTag = stringResolver.getStringResource(StringResources.resolved_locale)
            // Locale.Builder throws IllformedLocaleException if the resource holds a malformed
            // tag.
            return Locale.Builder().setLanguageTag(languageTag).build()
        }
}
