// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.surveyLogic.range;

/** Condition of a branching rule on a rating (range) answer. */
public enum SurveyLogicRangeCondition {
    HAS_ANY_VALUE,
    IS,
    IS_NOT,
    IS_BETWEEN
}
