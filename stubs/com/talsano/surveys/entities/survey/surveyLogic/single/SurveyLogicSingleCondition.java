// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.surveyLogic.single;

/** Condition of a branching rule on a single-choice answer. */
public enum SurveyLogicSingleCondition {
    HAS_ANY_VALUE,
    SPECIFIC_ANSWER_IS_SELECTED,
    SPECIFIC_ANSWER_IS_NOT_SELECTED,
    IS,
    IS_NOT
}
