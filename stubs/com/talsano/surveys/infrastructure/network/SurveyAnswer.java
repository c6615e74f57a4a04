// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.infrastructure.network;

/** One answer to a survey point as sent to the survey server; fields are filled in by the question screens. */
public class SurveyAnswer implements java.io.Serializable {
    public Long answerId;
    public Long questionAnswerId;
    public String answer;
    public String content;
    public String answerType;
    public Double completionRate;
    public Boolean finished;
    /** A matrix answer's row (the answer option's text) and picked column. */
    public String matrixGroupName;
    public String matrixColumnName;
}
