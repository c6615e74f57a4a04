// Stands in for the in-app survey library's survey screen (com.talsano.surveys), which no registry
// serves, under the names the sources give it. It shows the survey handed to it point by point, each
// on the app's point screen (ScrollPointFragment, NoScrollPointFragment for a matrix) around the
// question fragment the app's SurveyPointRouter picks for the point's question type, queues
// each point's answers for the sync manager to send, and closes after the last point.
package com.talsano.surveys

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.survey.point.BaseSurveyPointFragment
import app.survey.point.NoScrollPointFragment
import app.survey.point.ScrollPointFragment
import app.survey.point.SubmitFragmentConfig
import app.survey.point.SurveyPointPresenter
import app.survey.point2.SurveyPointRouter
import app.yc.FlexboxHelper
import app.ui.reference.TalsanoSurveyStore
import app.yc.TalsanoStorage
import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.SurveyMessages
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.network.VisitorData
import survey.PointFragment
import surveypoint.PointContext
import java.util.UUID

/** The survey screen. Back goes to its presenter ([d]), which closes the survey. */
open class SurveyActivity : AppCompatActivity() {

    /** The screen's presenter: a(...) closes the survey, whether or not it was completed. */
    class Presenter(private val activity: SurveyActivity) {
        fun a(completed: Boolean) {
            activity.completed = completed
            activity.finish()
            // The surveys store may show the next survey that is due.
            (FlexboxHelper.instance?.target as TalsanoSurveyStore?)?.let { store ->
                synchronized(store) {
                    store.suggestions.isPresenting = false
                    store.refresh()
                }
            }
        }
    }

    @JvmField val d = Presenter(this)

    /** Whether the survey was answered to its end. */
    var completed = false
        private set

    lateinit var survey: Survey
        private set
    private val responseUuid = UUID.randomUUID().toString()
    private val contentId = View.generateViewId()
    private var pointIndex = 0
    private var router: SurveyPointRouter? = null

    /** The point screen shown now (a ScrollPointFragment, or a NoScrollPointFragment for a matrix). */
    val currentPointFragment: BaseSurveyPointFragment<*>?
        get() = supportFragmentManager.findFragmentById(contentId) as BaseSurveyPointFragment<*>?

    /** The question fragment of the point shown now. */
    val currentFragment: PointFragment<*>?
        get() = currentPointFragment?.presenter()?.contentFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        survey = intent.getSerializableExtra(EXTRA_SURVEY) as Survey
        val content = FrameLayout(this)
        content.id = contentId
        setContentView(content)
        if (survey.points.isEmpty()) d.a(false) else show(0)
    }

    private fun show(index: Int) {
        pointIndex = index
        val point = survey.points[index]
        val type = questionType(point)
        val pointRouter = SurveyPointRouter(point, PointContext(survey, onClose = { d.a(false) }), type)
        router = pointRouter
        // The matrix question shows its title in its own list, so its point screen has none.
        val pointFragment = if (type == MATRIX) NoScrollPointFragment() else ScrollPointFragment()
        pointFragment.pointPresenter = SurveyPointPresenter(
            pointRouter,
            MicroColorScheme(Color.BLACK, Color.BLACK),
            SubmitFragmentConfig(point, false, survey.settings?.messages ?: SurveyMessages(), false, false, index == 0),
            { answers -> send(answers) },
            {},
        )
        supportFragmentManager.beginTransaction().replace(contentId, pointFragment).commitNow()
    }

    private fun send(answers: List<SurveyAnswer>) {
        val pointRouter = router ?: return
        // A skipped or empty answer still goes as one empty answer.
        val result = pointRouter.resolveNextPoint(answers.ifEmpty { listOf(SurveyAnswer()) })
        val next = result.goToPointId?.let { id -> survey.points.indexOfFirst { it.id == id } }?.takeIf { it >= 0 }
            ?: (pointIndex + 1).takeIf { it < survey.points.size }
        @Suppress("UNCHECKED_CAST")
        val sent = (result.answer as? List<SurveyAnswer>) ?: listOf(result.answer as SurveyAnswer)
        survey.incrementAnswerCount()
        val storage = FlexboxHelper.instance?.secondary as TalsanoStorage? ?: TalsanoStorage(this)
        storage.saveAnswer(
            AnsweredSurveyPoint(
                survey.id, responseUuid, result.pointId, VisitorData(storage.visitorId(), emptyMap()), null,
                sent, next == null, emptyMap(),
            ),
        )
        if (next == null) d.a(true) else show(next)
    }

    companion object {
        /** The survey to show (a [Survey]). */
        const val EXTRA_SURVEY = "com.talsano.surveys.SURVEY"

        private const val MATRIX = 11

        /** The question type SurveyPointRouter shows a point with. */
        @JvmStatic
        fun questionType(point: SurveyPoint): Int = when (point) {
            is SurveyCtaSurveyPoint -> 0
            is SurveyFormSurveyPoint -> 1
            is SurveyNpsSurveyPoint -> 2
            else -> when (point.answerType) {
                "csat" -> 3
                "date" -> 4
                "multiple" -> 5
                "numerical" -> 6
                "shape" -> 7
                "single" -> 8
                "smiley_scale" -> 9
                "matrix" -> MATRIX
                else -> 10
            }
        }
    }
}
