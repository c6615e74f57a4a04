/*
 * Builds the styled labels for the search sort options. buildSortByLabel picks a title and hint
 * string pair for each SearchDirection, and buildSortLabel joins the two. Each part is sized from
 * dimensions read once at construction, and the hint is also tinted.
 */
package app.search3

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.resource.ids.StringResources
import app.resources3.DimenResources
import app.resources4.ColorRes
import app.travel.SearchDirection

/**
 * Builds sort-by labels: a title followed by two spaces and a smaller, tinted hint.
 */
class SortByLabelBuilder(val context: Context) {

    /**
     * These pixel sizes are resolved when the builder is created and are not read again.
     */
    val sortByTitleTextSize = context.getResources().getDimensionPixelSize(DimenResources.sort_by_title_text_size)
    val sortByHintTextSize = context.getResources().getDimensionPixelSize(DimenResources.sort_by_hint_text_size)

    fun buildSortLabel(titleRes: Int, hintRes: Int): SpannableStringBuilder {
        val sb = SpannableStringBuilder()

        sb.append(context.getString(titleRes))
        // The span covers 0 to the current length, which is only the title. EXCLUSIVE_EXCLUSIVE
        // keeps it from growing over the spaces and the hint appended later.
        sb.setSpan(AbsoluteSizeSpan(sortByTitleTextSize), 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        sb.append(" ".repeat(2))

        val hint = context.getString(hintRes)
        // The hint starts after the title and the two spaces, so a 5-character title gives start
        // 7. The gap gets neither a size span nor a colour span.
        val start = sb.length
        sb.append(hint)
        sb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.flix_surface_dark)), start, start + hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(AbsoluteSizeSpan(sortByHintTextSize), start, start + hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return sb
    }

    fun buildSortByLabel(sortBy: SearchDirection): SpannableStringBuilder = when (sortBy) {
        SearchDirection.DEPARTURE -> buildSortLabel(StringResources.search_result_sort_by_departure_title, StringResources.search_result_sort_by_departure_hint)
        SearchDirection.PRICE     -> buildSortLabel(StringResources.search_result_sort_by_price_title,     StringResources.search_result_sort_by_price_hint)
        SearchDirection.DURATION  -> buildSortLabel(StringResources.search_result_sort_by_duration_title,  StringResources.search_result_sort_by_duration_hint)
    }
}
