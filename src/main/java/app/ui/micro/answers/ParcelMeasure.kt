package app.ui.micro.answers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/**
 * The NPS scale's answers, 0 to 10, with at most one selected. A click selects its answer and
 * then tells [onAnswerSelectedListener]; the selected answer gets a bordered background. Each
 * layout (row, column, portrait grid) gives its item layout and label.
 */
abstract class ParcelMeasure(
    val colorScheme: MicroColorScheme,
    private val itemLayoutId: Int,
    private val labelId: Int
) : RecyclerView.Adapter<ParcelMeasure.AnswerViewHolder>() {

    val answers: List<TalsanoNpsAnswerOption> = (0..10).map { TalsanoNpsAnswerOption(it) }

    var selectedAnswer: TalsanoNpsAnswerOption? = null
        private set

    var onAnswerSelectedListener: ((TalsanoNpsAnswerOption) -> Unit)? = null

    /** Selects [answer] and redraws the rows of the old and the new selection. */
    fun selectAnswer(answer: TalsanoNpsAnswerOption) {
        val previous = selectedAnswer
        selectedAnswer = answer
        if (previous != null) {
            notifyItemChanged(answers.indexOf(previous))
        }
        notifyItemChanged(answers.indexOf(answer))
    }

    override fun getItemCount(): Int = answers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
        val label = view.findViewById<TextView>(labelId)!!
        label.setTextColor(colorScheme.answer)
        onViewCreated(view)
        return AnswerViewHolder(view, label)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val answer = answers[position]
        holder.label.text = labelText(answer, position)
        holder.label.background = background(holder.itemView.context, answer == selectedAnswer)
        holder.label.setOnClickListener {
            selectAnswer(answer)
            onAnswerSelectedListener?.invoke(answer)
        }
    }

    /**
     * A rounded tile tinted with the answer colour; the selected answer also gets a border in that
     * colour.
     */
    private fun background(context: Context, selected: Boolean): GradientDrawable {
        val density = context.resources.displayMetrics.density
        val answer = colorScheme.answer
        return GradientDrawable().apply {
            cornerRadius = 6 * density
            setColor(Color.argb(if (selected) 0x4D else 0x1A, Color.red(answer), Color.green(answer), Color.blue(answer)))
            if (selected) {
                setStroke((2 * density).toInt(), answer)
            }
        }
    }

    /** The text of one answer; the value by default. */
    open fun labelText(answer: TalsanoNpsAnswerOption, position: Int): CharSequence = answer.value.toString()

    /** Lets a layout size a newly created item. */
    open fun onViewCreated(view: View) {
    }

    class AnswerViewHolder(view: View, val label: TextView) : RecyclerView.ViewHolder(view)
}
