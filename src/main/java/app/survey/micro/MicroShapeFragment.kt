/*
 * Shows one survey question's answers as shapes in a RecyclerView, keeps the chosen answer across
 * view rebuilds and reports answer validity to validationListener. shapeView is lateinit, so
 * bindViews must run before onStart, applyColorScheme, restoreState or any answer query touches
 * it. onStop saves the selection into answerStorage under the question id and detaches the click
 * listener that onStart attached. restoreState reads that bundle back, picks a row or column
 * layout with its adapter, and hands the restored selection to the adapter. getAnswers and
 * isAnswerValid both read the current selection from shapeView.
 */
package app.survey.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.shape.micro.MicroShapeView
import kotlin.math.min
import app.yc.R.bool as BoolIds
import app.yc.DimensionIds
import app.yc.LayoutIds
import app.yc.ViewIds
import shape.BitStringCodec
import shape.InterconnectionTransfer
import microshape.ShapeItemClickListener
import shape.ShapeSpacingDecoration
import survey.theme.SurveyThemeBase as ColorSchemeBase
import app.state.JsonUtils2
import validation.NativeRootLib

class MicroShapeFragment : ColorSchemeBase<MicroColorScheme>(), ShapeItemClickListener {
    lateinit var shapeView: MicroShapeView
    /**
     * Resolved once on first access; it throws if arguments are null or the stored entry is
     * missing or not a SurveyQuestionSurveyPoint.
     */
    private val questionPoint: SurveyQuestionSurveyPoint by lazy { arguments!!.getSerializable(ARG_QUESTION_POINT) as SurveyQuestionSurveyPoint }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_micro_shape, container, false)
    }

    override fun onStart() {
        super.onStart()
        shapeView.setOnShapeItemClickListener(this)
    }

    override fun onStop() {
        super.onStop()

        val bundle = Bundle()

        // The key is written only when something is selected, and restoreState reads its absence
        // as no selection.
        shapeView.selectedAnswer?.let { answer ->
            bundle.putLong("SELECTED_ANSWER_ID", answer.id)
        }

        // Stored per question id so restoreState can restore the choice when the view is rebuilt.
        answerStorage().bundles[questionPoint.id] = bundle

        // Cleared so a stopped fragment gets no click callbacks; onStart sets it again.
        shapeView.setOnShapeItemClickListener(null)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        shapeView.colorScheme = colorScheme
        shapeView.leftLabel.setTextColor(colorScheme.answer)
        shapeView.rightLabel.setTextColor(colorScheme.answer)
    }

    override fun restoreState() {
        val bundle = answerStorage().getBundle(questionPoint.id)
        // A null answer list is treated as empty, so no selection can be restored from it.
        val answers = questionPoint.answers ?: listOf()
        var selectedAnswer: QuestionPointAnswer? = null
        if (bundle != null && bundle.containsKey("SELECTED_ANSWER_ID")) {
            val id = bundle.getLong("SELECTED_ANSWER_ID")
            // An id that matches no current answer leaves the selection null.
            selectedAnswer = answers.firstOrNull { it.id == id }
        }

        val isWidthRegular = resources.getBoolean(BoolIds.isWidthRegular)
        val screenWidth = JsonUtils2.getScreenWidth(requireActivity().windowManager)
        // getDimension returns pixels as a float; the fraction is dropped here.
        val horizontalPadding = requireActivity().resources.getDimension(DimensionIds.talsano_micro_page_padding).toInt()

        // Five or fewer answers, or a regular-width screen, go in one horizontal row with side
        // labels; for example, seven answers on a compact screen get a vertical list.
        val useHorizontalLayout = (questionPoint.answers?.size ?: 0) <= 5 || isWidthRegular
        val orientation = if (useHorizontalLayout) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL
        // The reverse flag is true only for the vertical list, so there the items are laid out
        // from the bottom up.
        val layoutManager = LinearLayoutManager(shapeView.context, orientation, orientation == LinearLayoutManager.VERTICAL)

        val recycler = shapeView.recyclerView
        recycler.layoutManager = layoutManager

        // Settings of any other type become null, so the shape type is null and both labels fall
        // back to empty text.
        val shapeSettings = questionPoint.settings as? SurveyPointShapeSettings

        if (orientation == LinearLayoutManager.VERTICAL) {
            val vertical = BitStringCodec(
                answers = answers,
                shapeColorScheme = shapeView.colorScheme,
                shapeType = shapeSettings?.shape,
                settings = shapeSettings)
            shapeView.adapter = vertical
        } else {
            val spacing = shapeView.context.resources.getDimension(DimensionIds.talsano_micro_question_shape_horizontal_item_spacing).toInt()
            val imageSize = shapeView.context.resources.getDimension(DimensionIds.talsano_micro_question_shape_horizontal_image_size).toInt()
            val answersCount = questionPoint.answers?.size ?: 0
            val horizontalMargins = horizontalPadding * 2
            val spacingSize = spacing * (answersCount - 1)
            // All shapes share one row, centered between the page paddings
            val shapesWidth = min((screenWidth - horizontalMargins - spacingSize).toDouble(), (imageSize * answersCount).toDouble())
            val size = (shapesWidth / answersCount).toInt()
            // Continuing the example, 1080 - 96 - 600 - 64 = 320 px is left over, and half of it,
            // 160, becomes the left margin that centers the row.
            val leftReminder = screenWidth - horizontalMargins - shapesWidth - spacingSize
            val decorationSettings = NativeRootLib(itemSize = size, spacing = spacing, leftMargin = (leftReminder / 2).toInt())

            val horizontal = InterconnectionTransfer(
                answers = answers,
                shapeColorScheme = shapeView.colorScheme,
                shapeType = shapeSettings?.shape,
                itemSize = size)

            shapeView.adapter = horizontal
            recycler.addItemDecoration(ShapeSpacingDecoration(answersCount, decorationSettings))
        }

        // Both branches above assign an adapter, so the non-null assertions hold; the restored
        // selection is set before the adapter is attached to the recycler.
        shapeView.adapter!!.selectedAnswer = selectedAnswer
        shapeView.adapter!!.notifyDataSetChanged()

        recycler.adapter = shapeView.adapter

        // Side labels show only in the horizontal layout, matching the decision made above.
        shapeView.leftLabel.visibility = if (useHorizontalLayout) View.VISIBLE else View.GONE
        shapeView.leftLabel.text = (shapeSettings?.leftText ?: "")

        shapeView.rightLabel.visibility = if (useHorizontalLayout) View.VISIBLE else View.GONE
        shapeView.rightLabel.text = (shapeSettings?.rightText ?: "")

        // Reports validity once after restoring, so the listener sees the restored selection
        // without waiting for a click.
        validationListener.onValidationStateChanged(QuestionValidationState(isAnswerValid(), questionPoint.isMandatory))
    }

    override fun bindViews(view: View) {
        shapeView = view.findViewById(ViewIds.fragment_micro_shape_view)
    }

    override fun getAnswers(): List<SurveyAnswer> {
        // With nothing selected, no answer is sent.
        val selectedAnswer = shapeView.selectedAnswer ?: return listOf()

        return listOf(SurveyAnswer().apply {
            questionAnswerId = selectedAnswer.id
            answer = selectedAnswer.possibleAnswer
        })
    }

    override fun isAnswerValid(): Boolean {
        // An optional question is valid even with no selection.
        return shapeView.selectedAnswer != null || !questionPoint.isMandatory
    }

    /** A picked shape answers the question: its validity is reported again. */
    override fun onShapeItemClick(answer: QuestionPointAnswer) {
        validationListener.onValidationStateChanged(QuestionValidationState(isAnswerValid(), questionPoint.isMandatory))
    }
}
