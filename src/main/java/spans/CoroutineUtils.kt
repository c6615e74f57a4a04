package spans

import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan

/** Styling of a trip's arrival time text. */
object CoroutineUtils {
    /** Appends how many days later the arrival is, e.g. "+1"; nothing for the same day. */
    @JvmStatic
    fun addDayOffset(text: SpannableStringBuilder, days: Int) {
        if (days > 0) text.append("+").append(days.toString())
    }

    /** Shrinks every letter to 60% size, as the departure time is shown; digits keep full size. */
    @JvmStatic
    fun applyStyle(text: SpannableStringBuilder) {
        for (i in 0 until text.length) {
            if (Character.isLetter(text[i])) text.setSpan(RelativeSizeSpan(0.6f), i, i + 1, 0)
        }
    }
}
