// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.question.date;

/** Settings of a date question. */
public class SurveyPointDateSettings extends com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings {
    private final java.util.List<com.talsano.surveys.entities.survey.surveyLogic.date.SurveyPointDateLogic> logic;

    public SurveyPointDateSettings(java.util.List<com.talsano.surveys.entities.survey.surveyLogic.date.SurveyPointDateLogic> logic) {
        this.logic = logic;
    }

    @Override
    public java.util.List<com.talsano.surveys.entities.survey.surveyLogic.date.SurveyPointDateLogic> getLogic() { return logic; }

}
