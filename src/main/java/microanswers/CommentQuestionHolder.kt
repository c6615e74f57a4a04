package microanswers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.yc.ViewIds
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/**
 * An answer row that takes a comment (item_micro_question_comment): like [QuestionHolder], and while
 * the answer is selected a text field whose text is kept as the answer's comment.
 */
class CommentQuestionHolder(itemView: View, colorScheme: MicroColorScheme, multipleChoice: Boolean) :
    RecyclerView.ViewHolder(itemView) {
    val answerText: TextView = itemView.findViewById(ViewIds.item_micro_question_comment_answer_text)
    val mark: RadioButton = itemView.findViewById(ViewIds.item_micro_question_comment_radio_button)
    val commentInput: EditText = itemView.findViewById(ViewIds.item_micro_question_comment_input)

    /** The answer now bound; the field's watcher writes its comment. */
    private var boundAnswer: QuestionPointAnswer? = null

    init {
        styleAnswerRow(answerText, mark, colorScheme, multipleChoice)
        commentInput.setTextColor(colorScheme.answer)
        commentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                boundAnswer?.comment = s?.toString()
            }
        })
    }

    /** Shows the answer with its selection; the comment field is shown only while it is selected. */
    fun bind(answer: QuestionPointAnswer, isSelected: Boolean, clickAction: View.OnClickListener) {
        // Unbound first, so setting the restored comment does not write it back to the old answer.
        boundAnswer = null
        answerText.text = answer.possibleAnswer
        mark.isChecked = isSelected
        itemView.isSelected = isSelected
        commentInput.setText(answer.comment)
        commentInput.visibility = if (isSelected) View.VISIBLE else View.GONE
        boundAnswer = answer
        // The text field takes its own touches, so only the answer line selects.
        itemView.setOnClickListener(clickAction)
    }
}
