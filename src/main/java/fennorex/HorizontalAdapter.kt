/*
 * Lays the answer points out as a horizontal row of labels. The chosen label gets the selected
 * background from the shared base adapter.
 */
package fennorex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class HorizontalAdapter(answers: List<QuestionPointAnswer>, colorScheme: MicroColorScheme) : MicroAnswerAdapter(answers, colorScheme) {

    @Override
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderHorizontalViewHolder = holder as HorizontalViewHolder
        val questionPointAnswer = answers[position]
        // The listener is read at bind time, so a listener set later reaches a row only after that
        // row is bound again.
        val click = clickListener
        val possibleAnswer = questionPointAnswer.possibleAnswer
        viewHolderHorizontalViewHolder.label.text = possibleAnswer
        // Compared with ==, so a row is highlighted when its answer equals the adapter's selected
        // answer.
        viewHolderHorizontalViewHolder.label.setBackground(viewHolderHorizontalViewHolder.adapter.getBackground(viewHolderHorizontalViewHolder.itemView.context, viewHolderHorizontalViewHolder.adapter.selectedAnswer == questionPointAnswer))
        // A tap first moves the selection, marking the old and new rows for rebinding, and only
        // then tells the listener.
        viewHolderHorizontalViewHolder.label.setOnClickListener {
            viewHolderHorizontalViewHolder.adapter.selectAnswer(questionPointAnswer)
            click?.onAnswerClick(questionPointAnswer)
        }
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HorizontalViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_micro_numerical_horizontal, parent, false), colorScheme)
    }

}
