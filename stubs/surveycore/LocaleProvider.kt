// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the locale the surveys are loaded in, handed to app.support.ComponentHelper's survey loader.
package surveycore

/** Gives the locale surveys are asked for; held by the survey loader. */
class LocaleProvider
