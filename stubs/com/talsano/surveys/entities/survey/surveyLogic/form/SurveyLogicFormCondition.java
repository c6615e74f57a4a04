// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.surveyLogic.form;

/** Condition of a branching rule on a form field. */
public enum SurveyLogicFormCondition {
    HAS_ANY_VALUE,
    IS_FILLED_IN,
    IS_NOT_FILLED_IN
}
