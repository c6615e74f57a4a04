package microshape

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/**
 * The shapes of a shape rating question, one per answer point in order. The picked answer and every
 * shape before it are drawn filled; a tap picks the answer and tells [clickListener].
 */
abstract class MicroShapeAdapter(
    val answers: List<QuestionPointAnswer>,
    val shapeColorScheme: MicroColorScheme,
    val shapeType: String?,
) : RecyclerView.Adapter<MicroShapeAdapter.ShapeHolder>() {
    var selectedAnswer: QuestionPointAnswer? = null
    var clickListener: ShapeItemClickListener? = null

    class ShapeHolder(val shapeView: TextView) : RecyclerView.ViewHolder(shapeView)

    /** The row a shape is drawn in; [onBindShape] fills it. */
    abstract fun createShapeView(parent: ViewGroup): TextView

    open fun onBindShape(view: TextView, answer: QuestionPointAnswer, filled: Boolean) {
        view.text = symbol(filled)
    }

    /** The shape's symbol, filled or outlined: a star, a heart or a thumb. */
    fun symbol(filled: Boolean): String = when (shapeType) {
        "heart" -> if (filled) "\u2665" else "\u2661"
        "thumb" -> if (filled) "\uD83D\uDC4D" else "\u25CB"
        else -> if (filled) "\u2605" else "\u2606"
    }

    override fun getItemCount(): Int = answers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeHolder {
        val view = createShapeView(parent)
        view.gravity = Gravity.CENTER_VERTICAL
        view.setTextColor(shapeColorScheme.answer)
        return ShapeHolder(view)
    }

    override fun onBindViewHolder(holder: ShapeHolder, position: Int) {
        val answer = answers[position]
        val selectedIndex = selectedAnswer?.let { answers.indexOf(it) } ?: -1
        val filled = position <= selectedIndex
        holder.shapeView.isSelected = answer == selectedAnswer
        onBindShape(holder.shapeView, answer, filled)
        holder.shapeView.contentDescription = answer.possibleAnswer
        holder.shapeView.setOnClickListener {
            selectedAnswer = answer
            notifyDataSetChanged()
            clickListener?.onShapeItemClick(answer)
        }
    }
}
