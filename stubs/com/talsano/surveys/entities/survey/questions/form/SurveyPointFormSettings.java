// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.form;

/** Settings of a form point. */
public class SurveyPointFormSettings implements java.io.Serializable {
    private final java.util.List<com.talsano.surveys.entities.survey.surveyLogic.form.SurveyPointFormLogic> logic;

    public SurveyPointFormSettings(java.util.List<com.talsano.surveys.entities.survey.surveyLogic.form.SurveyPointFormLogic> logic) {
        this.logic = logic;
    }

    public java.util.List<com.talsano.surveys.entities.survey.surveyLogic.form.SurveyPointFormLogic> getLogic() { return logic; }

}
