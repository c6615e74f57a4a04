// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.nps;

/** Settings of an NPS point: branching, labels and layout. */
public class SurveyPointNpsSettings implements java.io.Serializable {
    private final java.util.List<com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic> logic;
    private final String textOnTheLeft;
    private final String textOnTheRight;
    private final com.talsano.surveys.entities.survey.questions.nps.AnswerLayout answersLayout;

    public SurveyPointNpsSettings(java.util.List<com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic> logic, String textOnTheLeft, String textOnTheRight, com.talsano.surveys.entities.survey.questions.nps.AnswerLayout answersLayout) {
        this.logic = logic;
        this.textOnTheLeft = textOnTheLeft;
        this.textOnTheRight = textOnTheRight;
        this.answersLayout = answersLayout;
    }

    public java.util.List<com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic> getLogic() { return logic; }

    public String getTextOnTheLeft() { return textOnTheLeft; }

    public String getTextOnTheRight() { return textOnTheRight; }

    public com.talsano.surveys.entities.survey.questions.nps.AnswerLayout getAnswersLayout() { return answersLayout; }

}
