// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.cta;

import android.os.Parcel;
import com.talsano.surveys.entities.survey.questions.SurveyPoint;

/** A call-to-action point: a message with a button. */
public class SurveyCtaSurveyPoint extends SurveyPoint {
    private final SurveyPointCtaSettings settings;
    private final boolean mandatory;

    public SurveyCtaSurveyPoint(long id, String title, String introduction, SurveyPointCtaSettings settings, boolean mandatory) {
        super(id, "cta", null, title, introduction);
        this.settings = settings;
        this.mandatory = mandatory;
    }

    public SurveyCtaSurveyPoint(Parcel in) {
        super(in);
        settings = (SurveyPointCtaSettings) in.readSerializable();
        mandatory = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(settings);
        dest.writeInt(mandatory ? 1 : 0);
    }

    public SurveyPointCtaSettings getSettings() { return settings; }

    public boolean isMandatory() { return mandatory; }

    /** The point the button leads to: the goTo of the first logic entry by order; null goes on in order. */
    public Long getNextSurveyPointIdDependentFromAnswerType() {
        if (settings == null || settings.getLogic() == null) return null;
        com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic first = null;
        for (com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic l : settings.getLogic()) {
            if (first == null || l.getOrder() < first.getOrder()) first = l;
        }
        return first != null ? first.getGoTo() : null;
    }

    public static final Creator<SurveyCtaSurveyPoint> CREATOR = new Creator<SurveyCtaSurveyPoint>() {
        @Override public SurveyCtaSurveyPoint createFromParcel(Parcel in) { return new SurveyCtaSurveyPoint(in); }
        @Override public SurveyCtaSurveyPoint[] newArray(int size) { return new SurveyCtaSurveyPoint[size]; }
    };
}
