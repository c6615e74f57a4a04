// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.nps;

/** How the NPS answer options are laid out. */
public enum AnswerLayout {
    Default,
    Horizontal
}
