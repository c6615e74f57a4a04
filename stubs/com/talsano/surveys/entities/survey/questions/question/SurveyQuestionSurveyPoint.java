// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.question;

import android.os.Parcel;
import com.talsano.surveys.entities.survey.questions.SurveyPoint;
import java.util.ArrayList;
import java.util.List;

/** A question point: its answer options and the settings of its answer type. */
public class SurveyQuestionSurveyPoint extends SurveyPoint {
    private final List<QuestionPointAnswer> answers;
    private final SurveyQuestionPointSettings settings;
    private final boolean mandatory;

    public SurveyQuestionSurveyPoint(long id, String answerType, String title, String introduction,
            List<QuestionPointAnswer> answers, SurveyQuestionPointSettings settings, boolean mandatory) {
        super(id, "question", answerType, title, introduction);
        this.answers = answers;
        this.settings = settings;
        this.mandatory = mandatory;
    }

    public SurveyQuestionSurveyPoint(Parcel in) {
        super(in);
        if (in.readInt() != 0) {
            answers = new ArrayList<>();
            in.readTypedList(answers, QuestionPointAnswer.CREATOR);
        } else {
            answers = null;
        }
        settings = (SurveyQuestionPointSettings) in.readSerializable();
        mandatory = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(answers != null ? 1 : 0);
        if (answers != null) dest.writeTypedList(answers);
        dest.writeSerializable(settings);
        dest.writeInt(mandatory ? 1 : 0);
    }

    public List<QuestionPointAnswer> getAnswers() { return answers; }

    public SurveyQuestionPointSettings getSettings() { return settings; }

    public boolean isMandatory() { return mandatory; }

    public static final Creator<SurveyQuestionSurveyPoint> CREATOR = new Creator<SurveyQuestionSurveyPoint>() {
        @Override public SurveyQuestionSurveyPoint createFromParcel(Parcel in) { return new SurveyQuestionSurveyPoint(in); }
        @Override public SurveyQuestionSurveyPoint[] newArray(int size) { return new SurveyQuestionSurveyPoint[size]; }
    };
}
