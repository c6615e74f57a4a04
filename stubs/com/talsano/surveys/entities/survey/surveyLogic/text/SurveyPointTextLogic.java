// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.surveyLogic.text;

/** Branching rule of a text question. goTo is the id of the point that follows when the rule matches; rules are tried by order. */
public class SurveyPointTextLogic implements java.io.Serializable {
    private final int order;
    private final Long goTo;
    private final com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition condition;
    private final java.util.List<String> values;
    private final com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator operator;

    public SurveyPointTextLogic(int order, Long goTo, com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition condition, java.util.List<String> values, com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator operator) {
        this.order = order;
        this.goTo = goTo;
        this.condition = condition;
        this.values = values;
        this.operator = operator;
    }

    public int getOrder() { return order; }

    public Long getGoTo() { return goTo; }

    public com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition getCondition() { return condition; }

    public java.util.List<String> getValues() { return values != null ? values : java.util.Collections.emptyList(); }

    public com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator getOperator() { return operator; }

}
