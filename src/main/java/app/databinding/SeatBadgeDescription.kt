package app.databinding

import android.widget.TextView

/** The seat header's badge text: the string resource textRes names; 0 leaves the badge without text. */
fun TextView.setBadgeDescription(textRes: Int) {
    text = if (textRes != 0) context.getString(textRes) else null
}
