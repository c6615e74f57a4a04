package highlight

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import app.search.model.ParcelableSearchParams
import org.threeten.bp.LocalDate

/** Marks what the user typed inside a suggestion, and moves a search on to its next minimum date. */
object TaskCompletion {

    /**
     * [text] with the first case-insensitive occurrence of [query] in bold; [text] unchanged when
     * the query is blank or not in it.
     */
    fun highlightQuery(query: String, text: String): CharSequence {
        val trimmed = query.trim()
        val start = if (trimmed.isEmpty()) -1 else text.indexOf(trimmed, ignoreCase = true)
        if (start < 0) return text
        return SpannableString(text).apply {
            setSpan(StyleSpan(Typeface.BOLD), start, start + trimmed.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** The same search, with [minimumDate] as the first date its dates may take. */
    fun withMinimumDate(params: ParcelableSearchParams, minimumDate: LocalDate): ParcelableSearchParams =
        params.copy(minimumDate = minimumDate)
}
