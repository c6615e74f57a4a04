// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.surveyLogic.date;

/** Condition of a branching rule on a date answer. */
public enum SurveyLogicDateCondition {
    QUESTION_IS_ANSWERED,
    QUESTION_IS_NOT_ANSWERED,
    HAS_ANY_VALUE
}
