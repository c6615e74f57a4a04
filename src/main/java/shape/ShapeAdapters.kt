package shape

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import microshape.MicroShapeAdapter
import validation.NativeRootLib

/** The shapes one under the other, each with its answer's text beside it (more than five points on a compact screen). */
class BitStringCodec(
    answers: List<QuestionPointAnswer>,
    shapeColorScheme: MicroColorScheme,
    shapeType: String?,
    val settings: SurveyPointShapeSettings?,
) : MicroShapeAdapter(answers, shapeColorScheme, shapeType) {

    override fun createShapeView(parent: ViewGroup): TextView = TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onBindShape(view: TextView, answer: QuestionPointAnswer, filled: Boolean) {
        view.text = symbol(filled) + "  " + answer.possibleAnswer
    }
}

/** The shapes in one row, each [itemSize] pixels wide. */
class InterconnectionTransfer(
    answers: List<QuestionPointAnswer>,
    shapeColorScheme: MicroColorScheme,
    shapeType: String?,
    val itemSize: Int,
) : MicroShapeAdapter(answers, shapeColorScheme, shapeType) {

    override fun createShapeView(parent: ViewGroup): TextView = TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(itemSize, itemSize)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, itemSize * 0.6f)
        textAlignment = View.TEXT_ALIGNMENT_CENTER
    }
}

/** Spaces the row's [count] shapes: the first one after the left margin, the others [NativeRootLib.spacing] apart. */
class ShapeSpacingDecoration(val count: Int, val settings: NativeRootLib) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = if (position == 0) settings.leftMargin else settings.spacing
    }
}
