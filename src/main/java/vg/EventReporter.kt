package vg

import app.consent.flow2.ConsentRunner

/**
 * The analytics event reporter that app.preferences3.PreferencesProvider builds (its id 4) over the
 * app's analytics facade; it holds the facade and adds no behaviour of its own.
 */
class EventReporter(val analytics: ConsentRunner)
