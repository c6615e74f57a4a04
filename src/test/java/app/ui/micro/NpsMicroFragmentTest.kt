/*
 * Hosts NpsMicroFragment in a bare FragmentActivity, records each validation state it reports, and
 * checks that a tap on the value 7 makes the question valid and yields one answer. The fragment
 * reads its question from the SURVEY_POINT argument. Its colour scheme and listener are set before
 * the commit, because a first state is reported while the fragment is being added. The scale is a
 * RecyclerView that only binds the rows it lays out, so the test measures and lays it out by hand
 * before it looks up a row.
 */
package app.ui.micro

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.nps.AnswerLayout
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyPointNpsSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import survey.PointValidationListener

/** A mandatory NPS question shows the scale 0 to 10 (a grid on a compact portrait screen) and is answered by tapping a value. */
@RunWith(RobolectricTestRunner::class)
class NpsMicroFragmentTest {

    @Test
    fun tappingAValueAnswersTheQuestion() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val point = SurveyNpsSurveyPoint(
            5L, "How likely?", null,
            SurveyPointNpsSettings(emptyList(), "Not likely", "Very likely", AnswerLayout.Horizontal), true,
        )
        val states = ArrayList<QuestionValidationState>()
        val fragment = NpsMicroFragment().apply {
            arguments = Bundle().apply { putSerializable("SURVEY_POINT", point) }
            scheme = MicroColorScheme(Color.BLACK, Color.BLUE)
            validationListener = PointValidationListener { states.add(it) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Before any tap, the reported state has false as its first value, and no answer exists
        // yet.
        assertEquals(QuestionValidationState(false, true), states.last())
        assertTrue(fragment.getAnswers().isEmpty())

        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.fragment_micro_nps_recycler)!!
        shadowOf(Looper.getMainLooper()).idle()
        val exactly = View.MeasureSpec.EXACTLY
        // At 4000 by 400 px all eleven values fit, so the holder for position 7 is bound and not
        // null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(4000, exactly), View.MeasureSpec.makeMeasureSpec(400, exactly))
        recycler.layout(0, 0, 4000, 400)
        assertEquals(11, recycler.adapter!!.itemCount)
        val seven = recycler.findViewHolderForAdapterPosition(7)!!.itemView
            .findViewById<TextView>(R.id.item_micro_nps_portrait_horizontal_label)!!
        assertEquals("7", seven.text.toString())
        seven.performClick()

        assertEquals(QuestionValidationState(true, true), states.last())
        val answer = fragment.getAnswers().single()
        assertEquals("7", answer.content)
        // Values run from 0 to 10 in adapter order, so position 7 carries both the text 7 and the
        // id 7.
        assertEquals(7L, answer.answerId)
    }
}
