// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.surveyLogic.matrix;

/** Branching rule of a matrix question: it matches when a column picked in any row is among its values (column ids); goTo is the id of the point that follows when it matches; rules are tried by order. */
public class SurveyPointMatrixLogic implements java.io.Serializable {
    private final int order;
    private final Long goTo;
    private final java.util.List<Long> values;

    public SurveyPointMatrixLogic(int order, Long goTo, java.util.List<Long> values) {
        this.order = order;
        this.goTo = goTo;
        this.values = values;
    }

    public int getOrder() { return order; }

    public Long getGoTo() { return goTo; }

    public java.util.List<Long> getValues() { return values != null ? values : java.util.Collections.emptyList(); }

}
