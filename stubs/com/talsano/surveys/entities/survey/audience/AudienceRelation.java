// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.audience;

/** How the audience groups of a survey combine. */
public enum AudienceRelation {
    AND,
    OR
}
