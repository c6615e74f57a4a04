/*
 * Holds the ConsentRunner that buy-button error tracking sends through.
 */
package checkout2

import app.consent.flow2.ConsentRunner

class BuyButtonErrorTracker(private val analytics: ConsentRunner)
