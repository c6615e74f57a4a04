// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.question.text;

/** Settings of a free-text question. */
public class SurveyPointTextSettings extends com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings {
    private final java.util.List<com.talsano.surveys.entities.survey.surveyLogic.text.SurveyPointTextLogic> logic;

    public SurveyPointTextSettings(java.util.List<com.talsano.surveys.entities.survey.surveyLogic.text.SurveyPointTextLogic> logic) {
        this.logic = logic;
    }

    @Override
    public java.util.List<com.talsano.surveys.entities.survey.surveyLogic.text.SurveyPointTextLogic> getLogic() { return logic; }

}
