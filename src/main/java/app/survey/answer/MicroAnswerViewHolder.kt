/*
 * Holds the label of one answer row and a back reference to its adapter, which onBindViewHolder
 * reads for the selection and the cached backgrounds; the text color is set once at creation.
 */
package app.survey.answer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import app.yc.R

internal class MicroAnswerViewHolder(
    val microCsatAdapter: MicroAnswerAdapter,
    itemView: View,
    colorScheme: MicroColorScheme,
) : RecyclerView.ViewHolder(itemView) {
    val tvAnswer: TextView = itemView.findViewById<TextView>(R.id.item_micro_csat_label)!!

    init {
        tvAnswer.setTextColor(colorScheme.answer)
    }
}
