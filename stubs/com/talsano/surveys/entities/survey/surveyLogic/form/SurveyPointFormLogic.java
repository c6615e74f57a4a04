// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.surveyLogic.form;

/** Branching rule of a form point. goTo is the id of the point that follows when the rule matches; rules are tried by order. */
public class SurveyPointFormLogic implements java.io.Serializable {
    private final int order;
    private final Long goTo;
    private final com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator logicOperator;
    private final java.util.List<com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormGroup> groups;

    public SurveyPointFormLogic(int order, Long goTo, com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator logicOperator, java.util.List<com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormGroup> groups) {
        this.order = order;
        this.goTo = goTo;
        this.logicOperator = logicOperator;
        this.groups = groups;
    }

    public int getOrder() { return order; }

    public Long getGoTo() { return goTo; }

    public com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator getLogicOperator() { return logicOperator; }

    public java.util.List<com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormGroup> getGroups() { return groups; }

}
