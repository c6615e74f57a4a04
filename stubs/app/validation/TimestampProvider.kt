// Stands in for an internal interface of the in-app survey SDK (com.talsano.surveys) that the app's merged classes
// read the clock through (app.support.ComponentHelper, app.ui.reference.SurveyContext,
// audience.filter.TimeIntervalFilter), under the name the sources give it; no registry serves it. The system clock
// behind it is app.checkout5.CheckoutUtils. Only the member they call.
package app.validation

/** The current time in milliseconds since the epoch. */
interface TimestampProvider {
    fun now(): Long
}
