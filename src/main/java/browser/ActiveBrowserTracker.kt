/*
 * Reports one active browser to analytics. track launches on the IO dispatcher in the app-wide
 * scope and returns at once; the coroutine serializes the browser and passes the resulting
 * TrackingEvent to the consent runner.
 */
package browser

import app.consent.flow2.ConsentRunner
import de.braberio.trusted.analytics.ActiveBrowser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import serialization.Serializer
import app.analytics.TrackingEvent

class ActiveBrowserTracker(
    private val serializer: Serializer,
    private val analytics: ConsentRunner,
    private val appCoroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) {
    fun track(browser: ActiveBrowser) {
        appCoroutineScope.launch(ioDispatcher) {
            val trackingEvent = TrackingEvent(
                serializer.serialize(ActiveBrowser::class.java, browser),
                3,
            )
            analytics.applyAll(trackingEvent)
        }
    }
}
