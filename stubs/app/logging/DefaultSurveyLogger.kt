// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package app.logging

import app.platform.SurveyLogger

/** The survey library's default logger: it records nothing. */
class DefaultSurveyLogger : SurveyLogger
