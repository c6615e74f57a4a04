/*
 * Lists the answer points vertically. The first and last rows get the scale's end labels from the
 * numerical settings, and selection and backgrounds come from the base adapter.
 */
package fennorex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class VerticalAdapter(answers: List<QuestionPointAnswer>, colorScheme: MicroColorScheme, val settings: SurveyPointNumericalSettings?) : MicroAnswerAdapter(answers, colorScheme) {

    @Override
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderVerticalViewHolder = holder as VerticalViewHolder
        val answer: QuestionPointAnswer = answers.get(position)
        // Captured at bind time, so a later listener change reaches this row only when it is
        // rebound.
        val click: AnswerClickListener? = clickListener
        val text: String?
        // The first and last answers carry the scale's end labels.
        val firstAnswer = viewHolderVerticalViewHolder.adapter.answers.firstOrNull()
        // Rows are matched by id, not by position. A single answer is both first and last, and it
        // gets only the left label because this branch is tried first.
        if (firstAnswer != null && firstAnswer.id == answer.id) {
            // Null settings or blank text add nothing. Otherwise answers 1 to 5 with leftText Poor
            // give a first row reading 1 - Poor.
            val additional: String = if (settings == null || settings.leftText.isNullOrBlank()) "" else " - " + settings.leftText
            text = answer.possibleAnswer + additional
        } else {
            val lastAnswer = viewHolderVerticalViewHolder.adapter.answers.lastOrNull()
            if (lastAnswer != null && lastAnswer.id == answer.id) {
                val additional: String = if (settings == null || settings.rightText.isNullOrBlank()) "" else " - " + settings.rightText
                text = answer.possibleAnswer + additional
            } else {
                text = answer.possibleAnswer
            }
        }
        viewHolderVerticalViewHolder.label.setText(text)
        viewHolderVerticalViewHolder.label.setBackground(viewHolderVerticalViewHolder.adapter.getBackground(viewHolderVerticalViewHolder.itemView.context, viewHolderVerticalViewHolder.adapter.selectedAnswer == answer))
        // selectAnswer marks the old and new rows for rebinding before the listener is called.
        viewHolderVerticalViewHolder.label.setOnClickListener {
            viewHolderVerticalViewHolder.adapter.selectAnswer(answer)
            click?.onAnswerClick(answer)
        }
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VerticalViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_micro_numerical_vertical, parent, false), colorScheme)
    }

}
