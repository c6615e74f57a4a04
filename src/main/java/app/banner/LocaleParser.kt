package app.banner

import java.util.regex.Pattern

/** Splits a locale string such as "de_DE" into its language and country parts. */
object LocaleParser {
    val separator: Pattern = Pattern.compile("_")
}
