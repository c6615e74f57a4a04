// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.surveyLogic.text;

/** Condition of a branching rule on a text answer. */
public enum SurveyLogicTextCondition {
    QUESTION_IS_ANSWERED,
    QUESTION_IS_NOT_ANSWERED,
    ANSWER_CONTAINS,
    ANSWER_DOES_NOT_CONTAIN,
    HAS_ANY_VALUE
}
