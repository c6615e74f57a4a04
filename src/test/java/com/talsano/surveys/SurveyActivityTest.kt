/*
 * Drives SurveyActivity through whole surveys built from entity objects, then checks what the
 * activity and TalsanoStorage end up holding. A survey goes in as the EXTRA_SURVEY extra. The
 * helpers find views by their text in the content view, tap or fill them, and press the submit
 * button, idling the main looper after each step so that posted work runs. Each lookup lays the
 * content out again first, because a new point's views only get positions once they are measured.
 * Most tests end by reading the answers queued for sending, one entry per answered point, in
 * order.
 */
package com.talsano.surveys

import android.content.Intent
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.checkout.adapters.FeatureHandler
import app.survey.R
import app.survey.point.NoScrollPointFragment
import app.survey.point.ScrollPointFragment
import app.yc.TalsanoStorage
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.questions.form.SurveyFormField
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyPointFormSettings
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.questions.question.matrix.MatrixColumn
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.rating.csat.SurveyPointCsatSettings
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormCondition
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormGroup
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogic
import com.talsano.surveys.presentation.question.date.micro.MicroDateView
import de.braberio.backend.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * A survey of every question type is answered on the survey screen point by point, each point in the
 * question fragment the app's SurveyPointRouter picks, and each point's answers are queued to be sent.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyActivityTest {

    @get:Rule
    val server = BackendRule()

    /**
     * Searches depth-first from this view, parent before children, and returns the first view of
     * the given type that passes test. Because the search keeps going past views that test
     * rejects, test may also have side effects.
     */
    private fun <T : View> View.find(type: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (type.isInstance(this) && test(type.cast(this)!!)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type, test)?.let { return it }
        return null
    }

    /**
     * Answer ids follow the texts starting from 1, so for Bad, Okay and Good the id of Good is 3.
     */
    private fun answers(vararg texts: String) = texts.mapIndexed { i, text -> QuestionPointAnswer(i + 1L, text, false) }

    /**
     * Builds a question point titled Question <id> with the given type, settings and numbered
     * answers.
     */
    private fun question(id: Long, type: String, settings: com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings, vararg texts: String) =
        SurveyQuestionSurveyPoint(id, type, "Question $id", null, answers(*texts), settings, true)

    private lateinit var activity: SurveyActivity
    private lateinit var root: ViewGroup

    private fun start(survey: Survey) {
        val intent = Intent(RuntimeEnvironment.getApplication(), SurveyActivity::class.java).putExtra(SurveyActivity.EXTRA_SURVEY, survey)
        // setup takes the activity through create, start and resume, so the first point is shown
        // by the time start returns.
        activity = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        root = activity.findViewById(android.R.id.content)
    }

    private fun layout() {
        shadowOf(Looper.getMainLooper()).idle()
        // A fixed 1080 px width and a tall 4000 px height let a point's lists lay out more rows,
        // so find can reach answers far down.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
    }

    /** Taps the [index]th view showing [text]. */
    private fun tap(text: String, index: Int = 0) {
        layout()
        var seen = 0
        // seen only counts views whose text or content description matches, because && skips
        // seen++ otherwise; with index 1 the second matching view is returned. A label without its
        // own click listener is clicked through its direct parent instead.
        val view = root.find(TextView::class.java) { (it.text.toString() == text || it.contentDescription == text) && seen++ == index }!!
        (if (view.hasOnClickListeners()) view else view.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun submitButton(): Button {
        layout()
        return activity.findViewById(R.id.view_micro_submit_button_submit)
    }

    private fun submit() {
        val submit = submitButton()
        // The message shows when the answer given did not enable the button.
        assertTrue("the answer lets the survey go on", submit.isEnabled)
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun everyQuestionTypeIsShownAnsweredAndQueued() {
        val survey = Survey(
            41L, null,
            listOf(
                question(1, "csat", SurveyPointCsatSettings(emptyList()), "Bad", "Okay", "Good"),
                question(2, "single", SurveyPointSingleSettings(emptyList(), false, false), "Bus", "Train", "Car"),
                question(3, "multiple", SurveyPointMultipleSettings(emptyList(), false, false), "Wifi", "Snacks", "Legroom"),
                question(4, "numerical", SurveyPointNumericalSettings(emptyList(), "Low", "High"), "1", "2", "3", "4", "5"),
                question(5, "shape", SurveyPointShapeSettings(emptyList(), "Poor", "Great"), "1", "2", "3", "4", "5"),
                question(6, "date", SurveyPointDateSettings(emptyList())),
                question(7, "text", SurveyPointTextSettings(emptyList())),
                SurveyFormSurveyPoint(
                    8L, "About you", null, SurveyPointFormSettings(emptyList()), true,
                    listOf(SurveyFormField(81L, "Email", "email", true), SurveyFormField(82L, "First name", "first_name", false)),
                ),
            ),
        )
        start(survey)
        // Each point shows on its point screen, its title above the question.
        assertTrue(activity.currentPointFragment is ScrollPointFragment)
        layout()
        assertEquals("Question 1", activity.findViewById<TextView>(R.id.fragment_micro_survey_point_title).text.toString())
        tap("Good") // CSAT: a tapped answer goes at once
        // Single and multiple choice points wait for the submit button; the multiple choice point
        // keeps each answer that was tapped.
        tap("Train"); submit()
        tap("Wifi"); tap("Legroom"); submit()
        // Numerical and shape scales are tapped by an answer's text, which here gives the ids 4
        // and 3.
        tap("4"); submit()
        tap("3"); submit()
        // On the date point, 15 is picked on the day wheel; month and year keep their shown
        // defaults, which the date check below takes from today's calendar.
        tap("15"); submit()
        // The text point has a single EditText, so it is the first one find returns.
        layout(); root.find(EditText::class.java)!!.setText("Comfortable seats"); submit()
        layout()
        val fields = ArrayList<EditText>()
        // The lambda collects each EditText and then rejects it, so find walks the whole tree and
        // fields keeps tree order, with the email field first.
        root.find(EditText::class.java) { fields.add(it); false }
        fields[0].setText("anna@example.org"); fields[1].setText("Anna"); submit()

        assertTrue(activity.completed)
        assertTrue(activity.isFinishing)
        val queued = TalsanoStorage(activity).surveyHelper.loadAnswersToSend()
        // There is one queued entry per point, in the order the points were submitted.
        assertEquals((1L..8L).toList(), queued.map { it.pointId })
        assertTrue(queued.all { it.surveyId == 41L && it.visitorData != null })
        // Only the entry of the last point is marked finished.
        assertEquals(listOf(false, false, false, false, false, false, false, true), queued.map { it.finished })
        assertEquals(listOf("Good"), queued[0].answers.map { it.answer })
        assertEquals(listOf("Train"), queued[1].answers.map { it.answer })
        assertEquals(listOf("Wifi", "Legroom"), queued[2].answers.map { it.answer })
        // Scale answers are matched by id: the fourth answer of the numerical point and the third
        // answer of the shape point.
        assertEquals(listOf(4L), queued[3].answers.map { it.questionAnswerId })
        assertEquals(listOf(3L), queued[4].answers.map { it.questionAnswerId })
        val today = Calendar.getInstance()
        // Calendar months start at 0, hence the +1; the year is padded to four digits and the
        // month to two.
        assertEquals(String.format("%04d-%02d-15", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1), queued[5].answers.single().answer)
        assertEquals("Comfortable seats", queued[6].answers.single().content)
        // Form answers pair each field's id with the text typed into that field.
        assertEquals(listOf(81L to "anna@example.org", 82L to "Anna"), queued[7].answers.map { it.answerId to it.content })
    }

    @Test
    fun aFormsEmailFieldTakesTextWithTheEmailKeyboard() {
        val field = SurveyFormField(81L, "Email", "email", true)
        start(Survey(44L, null, listOf(SurveyFormSurveyPoint(8L, "About you", null, SurveyPointFormSettings(emptyList()), true, listOf(field)))))
        layout()
        // TYPE_CLASS_TEXT is 0x01 and the email variation is 0x20, so the field's input type must
        // be 0x21.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, root.find(EditText::class.java)!!.inputType)
    }

    @Test
    fun aTappedSmileyIsTheAnswerAndGoesAtOnce() {
        start(Survey(42L, null, listOf(question(1, "smiley_scale", SurveyPointSmileyScaleSettings(emptyList()), "Sad", "Fine", "Happy"))))
        // There is no submit step here; the tap alone must complete the survey.
        tap("Happy")
        assertTrue(activity.completed)
        val queued = TalsanoStorage(activity).surveyHelper.loadAnswersToSend().single()
        // Happy is the third answer text, so its id is 3.
        assertEquals(listOf(3L to "Happy"), queued.answers.map { it.questionAnswerId to it.answer })
    }

    @Test
    fun matrixQuestionIsAnsweredRowByRowAndItsRuleLeadsOn() {
        val columns = listOf(MatrixColumn(1L, "Poor"), MatrixColumn(2L, "Good"))
        // The test expects this rule to take the survey from point 1 to point 3 when column 2 is
        // picked.
        val rules = listOf(SurveyPointMatrixLogic(0, 3L, listOf(2L)))
        val survey = Survey(
            42L, null,
            listOf(
                question(1, "matrix", SurveyPointMatrixSettings(rules, false, false, columns), "Seats", "Wifi"),
                question(2, "text", SurveyPointTextSettings(emptyList())),
                question(3, "text", SurveyPointTextSettings(emptyList())),
            ),
        )
        start(survey)
        // The matrix point is hosted in NoScrollPointFragment, unlike the first point of the full
        // survey, which used ScrollPointFragment.
        assertTrue(activity.currentPointFragment is NoScrollPointFragment)
        assertFalse("a mandatory matrix needs a pick", submitButton().isEnabled)

        // index counts matching labels in tree order: the first Good belongs to the first row, and
        // the second Poor belongs to the second row.
        tap("Good", 0) // row Seats
        tap("Poor", 1) // row Wifi
        submit()

        // Column 2 was picked, so the matrix's rule goes on to point 3, past point 2.
        assertEquals(3L, activity.currentPointFragment!!.presenter().surveyPoint.id)
        val sent = TalsanoStorage(activity).surveyHelper.loadAnswersToSend().single().answers
        // questionAnswerId holds the row's answer id, and content holds the picked column's id as
        // text: row 1 took column 2, and row 2 took column 1.
        assertEquals(listOf(1L to "2", 2L to "1"), sent.map { it.questionAnswerId to it.content })
        assertEquals(listOf("Seats" to "Good", "Wifi" to "Poor"), sent.map { it.matrixGroupName to it.matrixColumnName })
    }

    @Test
    fun dateWheelsChangeTheDate() {
        start(Survey(43L, null, listOf(question(1, "date", SurveyPointDateSettings(emptyList())))))

        // The year and month wheels are tapped by their labels; a label that is not on screen
        // makes tap fail on the null view.
        tap("2024")
        tap("February")
        // The day wheel now lists the days of February 2024.
        val dateView = root.find(MicroDateView::class.java)!!
        // February in a leap year has 29 days, so the adapter must hold 29 items.
        assertEquals(29, dateView.a.adapter!!.itemCount)
        tap("29")
        submit()

        val sent = TalsanoStorage(activity).surveyHelper.loadAnswersToSend().single().answers.single()
        assertEquals("2024-02-29", sent.answer)
    }

    @Test
    fun aFormFieldWithNoAnswerCountsAsNotFilledIn() {
        val group = SurveyLogicFormGroup(82L, SurveyLogicFormCondition.IS_NOT_FILLED_IN)
        // Only field 81 has an answer, so a group on field 82 with IS_NOT_FILLED_IN matches.
        assertTrue(FeatureHandler.matchesFormGroup(arrayListOf<Pair<Long, String?>>(81L to "anna@example.org"), group))
    }
}
