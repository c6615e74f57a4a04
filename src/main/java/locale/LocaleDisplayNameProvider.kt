package locale

import java.util.Locale

/**
 * A locale's name as the settings show it: in its default display language, first letter in
 * title case, e.g. "Deutsch (Deutschland)" becomes "Deutsch (Deutschland)", "english" "English".
 */
class LocaleDisplayNameProvider {
    operator fun invoke(locale: Locale): String =
        locale.displayName.replaceFirstChar { it.titlecase(Locale.getDefault()) }
}
