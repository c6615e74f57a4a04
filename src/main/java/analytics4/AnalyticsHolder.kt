/*
 * Holds a ConsentRunner, exposed as analytics, for callers that need it.
 */
package analytics4

import app.consent.flow2.ConsentRunner

class AnalyticsHolder(val analytics: ConsentRunner)
