// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.nps;

import android.os.Parcel;
import com.talsano.surveys.entities.survey.questions.SurveyPoint;

/** An NPS point (0 to 10 scale). */
public class SurveyNpsSurveyPoint extends SurveyPoint {
    private final SurveyPointNpsSettings settings;
    private final boolean mandatory;

    public SurveyNpsSurveyPoint(long id, String title, String introduction, SurveyPointNpsSettings settings, boolean mandatory) {
        super(id, "nps", null, title, introduction);
        this.settings = settings;
        this.mandatory = mandatory;
    }

    public SurveyNpsSurveyPoint(Parcel in) {
        super(in);
        settings = (SurveyPointNpsSettings) in.readSerializable();
        mandatory = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(settings);
        dest.writeInt(mandatory ? 1 : 0);
    }

    public SurveyPointNpsSettings getSettings() { return settings; }

    public boolean isMandatory() { return mandatory; }

    public static final Creator<SurveyNpsSurveyPoint> CREATOR = new Creator<SurveyNpsSurveyPoint>() {
        @Override public SurveyNpsSurveyPoint createFromParcel(Parcel in) { return new SurveyNpsSurveyPoint(in); }
        @Override public SurveyNpsSurveyPoint[] newArray(int size) { return new SurveyNpsSurveyPoint[size]; }
    };
}
