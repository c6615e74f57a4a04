package surveyargs

import android.os.Parcelable
import androidx.fragment.app.Fragment
import survey.PointFragment

/** The survey point a question fragment was handed (its SURVEY_POINT argument). */
fun <T : Parcelable> requireSurveyPoint(fragment: Fragment): T {
    @Suppress("DEPRECATION")
    return fragment.requireArguments().getParcelable(PointFragment.ARG_QUESTION_POINT)!!
}
