// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.surveyLogic.date;

/** Branching rule of a date question. goTo is the id of the point that follows when the rule matches; rules are tried by order. */
public class SurveyPointDateLogic implements java.io.Serializable {
    private final int order;
    private final Long goTo;
    private final com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition condition;

    public SurveyPointDateLogic(int order, Long goTo, com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition condition) {
        this.order = order;
        this.goTo = goTo;
        this.condition = condition;
    }

    public int getOrder() { return order; }

    public Long getGoTo() { return goTo; }

    public com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition getCondition() { return condition; }

}
