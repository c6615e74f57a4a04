/*
 * Builds the header row of a matrix question. It looks up the introduction, title and
 * answer-required label views once, and gives all three the scheme's question colour. The
 * introduction and title also get a focus background and a matching link colour. The adapter's
 * header mode fills in or hides the text later.
 */
package matrix

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import app.yc.ViewIds
import app.util.SdkUtils

class MatrixTopSectionHolder(itemView: View, colorScheme: MicroColorScheme) :
    RecyclerView.ViewHolder(itemView) {
    val introductionView: TextView
    val titleView: TextView
    val answerRequiredLabel: TextView

    init {
        introductionView =
            itemView.findViewById(ViewIds.item_micro_matrix_top_section_introduction)
        titleView = itemView.findViewById(ViewIds.item_micro_matrix_top_section_title)
        answerRequiredLabel =
            itemView.findViewById(ViewIds.item_micro_matrix_top_section_answer_required_label)
        val background = SdkUtils.createFocusBackground(0f, itemView.context)
        introductionView.background = background
        run {
            val textColor = colorScheme.question
            introductionView.setTextColor(textColor)
            introductionView.setLinkTextColor(textColor)
        }
        titleView.background = SdkUtils.createFocusBackground(0f, itemView.context)
        run {
            val textColor = colorScheme.question
            titleView.setTextColor(textColor)
            titleView.setLinkTextColor(textColor)
        }
        // The label gets only the text colour: no focus background and no link colour.
        answerRequiredLabel.setTextColor(colorScheme.question)
    }
}
