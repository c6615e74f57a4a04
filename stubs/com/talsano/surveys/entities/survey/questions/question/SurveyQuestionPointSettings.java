// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.question;

/** Settings of a question point; each answer type has its own subclass with its own branching logic. */
public abstract class SurveyQuestionPointSettings implements java.io.Serializable {
    public abstract java.util.List<?> getLogic();
}
