// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.question.rating.csat;

/** Settings of a CSAT rating question. */
public class SurveyPointCsatSettings extends com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings {
    private final java.util.List<com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic> logic;

    public SurveyPointCsatSettings(java.util.List<com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic> logic) {
        this.logic = logic;
    }

    @Override
    public java.util.List<com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic> getLogic() { return logic; }

}
