// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.theme;

/** Base of the survey colour themes. */
public abstract class ColorScheme implements java.io.Serializable {
}
