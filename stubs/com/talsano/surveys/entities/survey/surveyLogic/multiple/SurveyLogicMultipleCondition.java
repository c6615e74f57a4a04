// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.surveyLogic.multiple;

/** Condition of a branching rule on a multiple-choice answer. */
public enum SurveyLogicMultipleCondition {
    HAS_ANY_VALUE,
    SPECIFIC_ANSWERS_ALL_NOT_CHOSEN,
    SPECIFIC_ANSWERS_SELECT_SOME,
    SPECIFIC_ANSWERS_ARE_SELECTED,
    SPECIFIC_ANSWER_IS_SELECTED,
    DOES_NOT_INCLUDE_ANY,
    INCLUDES_ALL,
    INCLUDES_ANY,
    IS_EXACTLY
}
