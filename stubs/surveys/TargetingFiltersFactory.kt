// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the factory of the audience filters a survey is targeted with, handed to app.support.ComponentHelper.
package surveys

/** Builds the audience filters of a survey; held by the survey loader. */
class TargetingFiltersFactory
