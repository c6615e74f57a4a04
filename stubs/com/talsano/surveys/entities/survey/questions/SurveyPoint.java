// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions;

import android.os.Parcel;
import android.os.Parcelable;

/** One page (point) of a survey: a question, an NPS scale, a form or a call to action. */
public abstract class SurveyPoint implements Parcelable, java.io.Serializable {
    public long id;
    public String type;
    public String answerType;
    public String title;
    public String introduction;

    protected SurveyPoint(long id, String type, String answerType, String title, String introduction) {
        this.id = id;
        this.type = type;
        this.answerType = answerType;
        this.title = title;
        this.introduction = introduction;
    }

    protected SurveyPoint(Parcel in) {
        id = in.readLong();
        type = in.readString();
        answerType = in.readString();
        title = in.readString();
        introduction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(type);
        dest.writeString(answerType);
        dest.writeString(title);
        dest.writeString(introduction);
    }

    /** Whether the point must be answered before the survey goes on. */
    public abstract boolean isMandatory();

    @Override
    public int describeContents() { return 0; }
}
