/*
 * Shows a list of point answers in a RecyclerView and tracks at most one selected answer.
 * selectAnswer swaps the selection and asks RecyclerView to rebind the previous and the new row.
 * onBindViewHolder then paints each row with an active or inactive background and attaches a click
 * listener that carries the adapter and the answer. Each background is built on the first bind
 * that needs it, then cached on the adapter and shared by all later rows of that kind.
 */
package app.survey.answer

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import app.util.mappers.ModelMappers.Companion.createAnswerBackground
import app.yc.R

internal class MicroAnswerAdapter(
    val answers: List<QuestionPointAnswer>,
    val colorScheme: MicroColorScheme,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedAnswer: QuestionPointAnswer? = null
    var fragment: MicroCsatFragment? = null
    var activeBackground: GradientDrawable? = null
    var inactiveBackground: GradientDrawable? = null

    fun selectAnswer(answer: QuestionPointAnswer) {
        val currentSelected = selectedAnswer
        // The old index is read before the field is overwritten, so both the old row and the new
        // row get redrawn.
        val oldIndex = if (currentSelected != null) answers.indexOf(currentSelected) else null
        selectedAnswer = answer
        oldIndex?.let { notifyItemChanged(it) }
        notifyItemChanged(answers.indexOf(answer))
    }

    override fun getItemCount(): Int = answers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MicroAnswerViewHolder(
        this,
        LayoutInflater.from(parent.context).inflate(R.layout.item_micro_csat_answer, parent, false),
        colorScheme,
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MicroAnswerViewHolder) {
            val adapter = holder.microCsatAdapter
            val answer = answers[position]
            holder.tvAnswer.text = answer.possibleAnswer
            val active = adapter.selectedAnswer == answer
            holder.tvAnswer.background = if (active) {
                // Reuses the cached drawable; on first use it is built from the color scheme and
                // stored, so every active row shares one instance.
                adapter.activeBackground ?: createAnswerBackground(
                    holder.itemView.context,
                    adapter.colorScheme,
                    true,
                ).also { adapter.activeBackground = it }
            } else {
                adapter.inactiveBackground ?: createAnswerBackground(
                    holder.itemView.context,
                    adapter.colorScheme,
                    false,
                ).also { adapter.inactiveBackground = it }
            }
            // The listener is set on every bind because recycled holders move between positions
            // and must point at their current answer.
            holder.tvAnswer.setOnClickListener(SubmitPointAnswer(adapter, answer))
        }
    }
}
