package app.ui.widgets2

import android.text.Editable
import android.widget.TextView

/**
 * Adds the given text to the content description of the view: mode 0 puts it in front, any other
 * mode behind the current description (or the view's text when there is no description).
 */
class ContentDescriptionUpdater(
        val textView: TextView,
        private val suffix: String?,
        private val mode: Int
) : (Editable?) -> Unit {
    private var lastDescription: String? = null
    private var baseDescription: CharSequence? = null

    private fun currentDescription(): CharSequence? {
        val current = textView.contentDescription
        if (current == null || current.toString() != lastDescription) {
            baseDescription = current
        }
        return baseDescription
    }

    /**
     * The editable argument is ignored, and only the view's current description and text are read.
     */
    override fun invoke(editable: Editable?) {
        when (mode) {
            0 -> {
                // A null or blank description falls back to the view's text.
                val currentDescription = currentDescription()
                var description: CharSequence =
                    if (currentDescription == null || currentDescription.isBlank()) {
                        textView.text
                    } else {
                        currentDescription
                    }
                // A null or blank suffix still writes the text into the description when none was
                // set.
                if (suffix != null && !suffix.isBlank()) {
                    description = StringBuilder().append(suffix).append(" ").append(description).toString()
                }
                // Each call starts again from the description set before this updater wrote one.
                // With suffix "km" and text "5", the first call gives "km 5", and after the text
                // becomes "6" the next call gives "km 6".
                textView.contentDescription = description
                lastDescription = description.toString()
            }
            else -> {
                val currentDescription = currentDescription()
                var description: CharSequence =
                    if (currentDescription == null || currentDescription.isBlank()) {
                        textView.text
                    } else {
                        currentDescription
                    }
                if (suffix != null && !suffix.isBlank()) {
                    description = StringBuilder().append(description).append(" ").append(suffix).toString()
                }
                textView.contentDescription = description
                lastDescription = description.toString()
            }
        }
    }
}
