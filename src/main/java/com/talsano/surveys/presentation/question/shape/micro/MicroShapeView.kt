/*
 * Inflates the shape question layout and exposes its list and two labels for a caller to
 * configure. It builds no adapter itself, so the caller must assign adapter and colorScheme.
 */
package com.talsano.surveys.presentation.question.shape.micro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import microshape.MicroShapeAdapter
import microshape.ShapeItemClickListener

class MicroShapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val recyclerView: RecyclerView
    val leftLabel: TextView
    val rightLabel: TextView

    /**
     * Stays null until a caller assigns it, so selectedAnswer is null until then.
     */
    var adapter: MicroShapeAdapter? = null
    lateinit var colorScheme: MicroColorScheme

    val selectedAnswer: QuestionPointAnswer?
        get() = adapter?.selectedAnswer

    /**
     * Sets the listener on the current adapter only. Before an adapter is assigned the listener is
     * dropped, and replacing the adapter later loses it.
     */
    fun setOnShapeItemClickListener(clickListener: ShapeItemClickListener?) {
        adapter?.clickListener = clickListener
    }

    init {
            val view = View.inflate(context, R.layout.view_micro_shape, this)
            recyclerView = view.findViewById(R.id.view_micro_shape_recycler)
            leftLabel = view.findViewById(R.id.view_micro_shape_label_left)
            rightLabel = view.findViewById(R.id.view_micro_shape_label_right)
    }
}
