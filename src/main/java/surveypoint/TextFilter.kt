package surveypoint

/** The survey engine's text filters: each pattern found in a point's text is replaced, in order. */
class TextFilter(private val filters: List<Pair<Regex, String>> = emptyList()) {
    fun applyRegexFilters(text: String?): String? =
        text?.let { filters.fold(it) { filtered, (pattern, replacement) -> pattern.replace(filtered, replacement) } }
}
