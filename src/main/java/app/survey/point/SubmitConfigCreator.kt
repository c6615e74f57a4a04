/*
 * Rebuilds a SubmitFragmentConfig from a parcel, reading fields in the same order that
 * SubmitFragmentConfig.writeToParcel writes them: the survey point, one flag byte, the survey
 * messages, then three flag bytes. On API 33 and above the two parcelables are read through
 * CompatHelper; below that they go through the deprecated readParcelable.
 */
package app.survey.point

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import app.compat.CompatHelper
import com.talsano.surveys.entities.survey.SurveyMessages
import com.talsano.surveys.entities.survey.questions.SurveyPoint

internal class SubmitConfigCreator : Parcelable.Creator<SubmitFragmentConfig> {
    override fun createFromParcel(inString: Parcel): SubmitFragmentConfig? {
        // Each flag byte reads as true when it is nonzero, so a written 1 comes back as true. A
        // null point or null messages trips the !! and throws NullPointerException.
        return SubmitFragmentConfig(
            (
                if (Build.VERSION.SDK_INT >= 33) {
                    CompatHelper.readSurveyPoint(
                        inString,
                        SurveyPoint::class.java.classLoader
                    ) as SurveyPoint?
                } else {
                    @Suppress("DEPRECATION")
                    inString.readParcelable(SurveyPoint::class.java.classLoader)
                }
                )!!,
            inString.readByte() != 0.toByte(),
            (
                if (Build.VERSION.SDK_INT >= 33) {
                    CompatHelper.readSurveyMessages(
                        inString,
                        SurveyMessages::class.java.classLoader
                    ) as SurveyMessages?
                } else {
                    @Suppress("DEPRECATION")
                    inString.readParcelable(SurveyMessages::class.java.classLoader)
                }
                )!!,
            inString.readByte() != 0.toByte(),
            inString.readByte() != 0.toByte(),
            inString.readByte() != 0.toByte()
        )
    }

    /**
     * Backs Parcelable array creation, and every slot starts as null.
     */
    override fun newArray(size: Int): Array<SubmitFragmentConfig?> {
        return arrayOfNulls(size)
    }
}
