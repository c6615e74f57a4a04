// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.form;

import android.os.Parcel;
import com.talsano.surveys.entities.survey.questions.SurveyPoint;

/** A form point: several input fields on one page. */
public class SurveyFormSurveyPoint extends SurveyPoint {
    private final SurveyPointFormSettings settings;
    private final boolean mandatory;
    private final java.util.List<SurveyFormField> allFields;

    public SurveyFormSurveyPoint(long id, String title, String introduction, SurveyPointFormSettings settings, boolean mandatory) {
        this(id, title, introduction, settings, mandatory, java.util.Collections.<SurveyFormField>emptyList());
    }

    public SurveyFormSurveyPoint(long id, String title, String introduction, SurveyPointFormSettings settings, boolean mandatory,
            java.util.List<SurveyFormField> allFields) {
        super(id, "form", null, title, introduction);
        this.settings = settings;
        this.mandatory = mandatory;
        this.allFields = allFields;
    }

    public SurveyFormSurveyPoint(Parcel in) {
        super(in);
        settings = (SurveyPointFormSettings) in.readSerializable();
        mandatory = in.readInt() != 0;
        @SuppressWarnings("unchecked")
        java.util.List<SurveyFormField> fields = (java.util.List<SurveyFormField>) in.readSerializable();
        allFields = fields;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(settings);
        dest.writeInt(mandatory ? 1 : 0);
        dest.writeSerializable(new java.util.ArrayList<>(allFields));
    }

    /** The form's fields, in the order they show. */
    public java.util.List<SurveyFormField> getAllFields() { return allFields; }

    public SurveyPointFormSettings getSettings() { return settings; }

    public boolean isMandatory() { return mandatory; }

    public static final Creator<SurveyFormSurveyPoint> CREATOR = new Creator<SurveyFormSurveyPoint>() {
        @Override public SurveyFormSurveyPoint createFromParcel(Parcel in) { return new SurveyFormSurveyPoint(in); }
        @Override public SurveyFormSurveyPoint[] newArray(int size) { return new SurveyFormSurveyPoint[size]; }
    };
}
