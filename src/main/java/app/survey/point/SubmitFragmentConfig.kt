/*
 * Holds the settings a submit fragment needs and flattens them into a Parcel, and
 * SubmitConfigCreator rebuilds them from it.
 */
package app.survey.point

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyMessages
import com.talsano.surveys.entities.survey.questions.SurveyPoint

internal data class SubmitFragmentConfig(
    val surveyPoint: SurveyPoint,
    val hasNavigationButtons: Boolean,
    val surveyMessages: SurveyMessages,
    val forceCenterLayout: Boolean,
    val wasPointSeenBefore: Boolean,
    val isFirstSurveyPoint: Boolean
) : Parcelable {
    /**
     * The write order must match the read order in SubmitConfigCreator, or the fields are misread.
     * Each Boolean is written as a single byte, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(surveyPoint, flags)
        dest.writeByte(if (hasNavigationButtons) 1 else 0)
        dest.writeParcelable(surveyMessages, flags)
        dest.writeByte(if (forceCenterLayout) 1 else 0)
        dest.writeByte(if (wasPointSeenBefore) 1 else 0)
        dest.writeByte(if (isFirstSurveyPoint) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = SubmitConfigCreator()
    }
}
