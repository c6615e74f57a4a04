// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.question.multiple;

/** Settings of a multiple-choice question. */
public class SurveyPointMultipleSettings extends com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings {
    private final java.util.List<com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic> logic;
    private final Boolean randomizeAnswers;
    private final Boolean randomizeExceptLast;

    public SurveyPointMultipleSettings(java.util.List<com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic> logic, Boolean randomizeAnswers, Boolean randomizeExceptLast) {
        this.logic = logic;
        this.randomizeAnswers = randomizeAnswers;
        this.randomizeExceptLast = randomizeExceptLast;
    }

    @Override
    public java.util.List<com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic> getLogic() { return logic; }

    public Boolean getRandomizeAnswers() { return randomizeAnswers; }

    public Boolean getRandomizeExceptLast() { return randomizeExceptLast; }

}
