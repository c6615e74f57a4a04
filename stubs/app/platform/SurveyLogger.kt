// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package app.platform

/** Where the survey library logs its synchronisation; the app hands one in and logs nothing through it. */
interface SurveyLogger
