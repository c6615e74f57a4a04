// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey

import android.os.Parcel
import android.os.Parcelable

/** Texts a survey shows around its questions; a new instance holds the library's English defaults. */
data class SurveyMessages(
    val answerRequiredText: String = "Answer required",
) : Parcelable, java.io.Serializable {
    constructor(parcel: Parcel) : this(parcel.readString() ?: "Answer required")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(answerRequiredText)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyMessages> {
            override fun createFromParcel(source: Parcel): SurveyMessages = SurveyMessages(source)
            override fun newArray(size: Int): Array<SurveyMessages?> = arrayOfNulls(size)
        }
    }
}
