// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.surveyLogic;

/** How the conditions of one branching rule combine. */
public enum SurveyLogicOperator {
    ALL,
    ANY
}
