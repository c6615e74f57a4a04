// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.surveyLogic.multiple;

/** Branching rule of a multiple-choice question. goTo is the id of the point that follows when the rule matches; rules are tried by order. */
public class SurveyPointMultipleLogic implements java.io.Serializable {
    private final int order;
    private final Long goTo;
    private final com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition condition;
    private final java.util.List<Long> values;

    public SurveyPointMultipleLogic(int order, Long goTo, com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition condition, java.util.List<Long> values) {
        this.order = order;
        this.goTo = goTo;
        this.condition = condition;
        this.values = values;
    }

    public int getOrder() { return order; }

    public Long getGoTo() { return goTo; }

    public com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition getCondition() { return condition; }

    public java.util.List<Long> getValues() { return values != null ? values : java.util.Collections.emptyList(); }

}
