/*
 * Turns a left or right description into label text for a given Orientation. Only the
 * portrait-horizontal layout wraps non-blank text in a string resource chosen by side.
 */
package app.ui.micro

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import app.ui.micro.answers.Orientation

internal class DescriptionFormatter(
    val context: Context
) {

    /**
     * Takes the recycler and both text views but keeps only the context.
     */
    constructor(
        context: Context,
        recyclerView: RecyclerView,
        leftDescriptionTextView: TextView,
        rightDescriptionTextView: TextView
    ) : this(context)

    fun formatDescription(
        description: String?,
        isLeftDescription: Boolean,
        orientation: Orientation
    ): String {
        return when (orientation) {
            // Horizontal shows the text unchanged, with null becoming an empty string. Vertical
            // always yields an empty string, whatever the input.
            Orientation.Horizontal -> description ?: ""
            Orientation.Vertical -> ""
            Orientation.PortraitHorizontal -> {
                // Null or blank text gives an empty string on either side. Otherwise
                // isLeftDescription picks the left or right resource, which receives the text as
                // its format argument.
                if (description != null && !description.isBlank() && isLeftDescription) {
                    context.getString(
                        R.string.talsano_micro_nps_portrait_horizontal_left_description,
                        description
                    )
                } else if (description != null && !description.isBlank() && !isLeftDescription) {
                    context.getString(
                        R.string.talsano_micro_nps_portrait_horizontal_right_description,
                        description
                    )
                } else ""
            }
        }
    }
}
