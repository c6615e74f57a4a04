/*
 * Builds one of several dependencies on each get call, choosing the type by id and passing it
 * source's value cast to the type that constructor needs. Nothing is cached, so every call creates
 * a new instance.
 */
package app.preferences3

import javax.inject.Provider
import di.provider.Provider2
import android.content.SharedPreferences
import app.consent.flow2.ConsentRunner
import app.links2.HtmlLinkifier
import app.checkout.adapters.FontRequestConfig
import app.stations.detail.LocationRequest2
import app.consent.flow2.ConsentRunner as EventTracker
import analytics2.EventLogger
import vg.EventReporter
import checkout2.BuyButtonErrorTracker
import consent6.ConsentLabelFormatter
import app.location4.ActionHolder
import app.zenlerio.ZenleRioInputViewModel
import app.preferences4.StringPreference
import app.tickets.TicketListDependencies

// id selects which dependency is built from the value of source
class PreferencesProvider(private val source: Provider<*>, private val id: Int) : Provider2 {

    /**
     * The module argument is not used; this constructor always builds ActionHolder.
     */
    constructor(module: FontRequestConfig, source: Provider<*>) : this(source, 2)

    /**
     * Ids 0, 1 and 8 wrap SharedPreferences under fixed keys; 9 and any unlisted id give
     * TicketListDependencies; a source value of the wrong type makes the cast throw.
     */
    override fun get(): Any = when (id) {
        0 -> AnalyticsEnabledPreference(source.get() as SharedPreferences, "is_firebase_analytics_enabled", 0)
        1 -> AdsEnabledPreference(source.get() as SharedPreferences, "is_google_ads_enabled", 0)
        2 -> ActionHolder(source.get() as LocationRequest2)
        3 -> EventLogger(source.get() as EventTracker)
        4 -> EventReporter(source.get() as EventTracker)
        5 -> BuyButtonErrorTracker(source.get() as ConsentRunner)
        6 -> ConsentLabelFormatter(source.get() as HtmlLinkifier)
        7 -> ZenleRioInputViewModel(source.get() as ConsentRunner)
        8 -> StringPreference(source.get() as SharedPreferences, "debug_web_booking_hosts_preference")
        else -> TicketListDependencies(source.get() as ConsentRunner)
    }
}
