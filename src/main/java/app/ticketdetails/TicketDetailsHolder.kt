package app.ticketdetails

import androidx.lifecycle.ViewModelProvider
import app.adapters.PassengerFragment
import app.brand.details.BrandDetailsFragment
import app.consent.flow2.ConsentRunner
import app.luggage3.LuggageSizesFragment
import app.managebooking.SeatMapFragment
import app.wiring.AppComponent
import dagger.android.DispatchingAndroidInjector
import dagger.internal.DoubleCheck
import de.braberio.orders.ui.ticketdetails.TicketDetailsActivity
import detail.DetailPresenter
import di.provider.Provider3
import injection.ActivityInjector
import injection.DispatchingInjector
import javax.inject.Provider
import modulescope.ProviderScope
import ticketdetails.TicketDetailsNavigator
import tickets.TicketOverviewFragment
import ticketdetails.TicketDetailsFragment as TicketDetailsPageFragment

/**
 * The ticket details screen's component (app.wiring.ComponentFactory kind 24 fills it, with [self]
 * pointing back at it, before any provider is asked): the injector of the screen and of its
 * fragments. [provider0] to [provider6] give the fragments' injector factories
 * (app.wiring.ViewModelProviderFactory): the ticket overview, passengers, ticket details page,
 * journey, luggage sizes, brand details and seat map; [doubleCheckProvider] gives the screen's
 * navigator.
 */
class TicketDetailsHolder : ProviderScope, ActivityInjector {
    @JvmField var self: Any? = null
    @JvmField var component: Any? = null
    @JvmField var provider0: Provider3? = null
    @JvmField var provider1: Provider3? = null
    @JvmField var provider2: Provider3? = null
    @JvmField var provider3: Provider3? = null
    @JvmField var provider4: Provider3? = null
    @JvmField var provider5: Provider3? = null
    @JvmField var provider6: Provider3? = null
    @JvmField var doubleCheckProvider: Provider3? = null

    /** Scoped: the ticket overview keeps one presenter while the screen lives. */
    override val presenterProvider: Provider<DetailPresenter> = DoubleCheck.provider(Provider { DetailPresenter() })

    override fun androidInjector(): DispatchingAndroidInjector<Any> = provideAndroidInjector()

    /**
     * The app's injector map with the screen's fragments added. The journey fragment's factory
     * ([provider3]) is left out: its class is not known yet.
     */
    override fun provideAndroidInjector(): DispatchingAndroidInjector<Any> = DispatchingInjector(injectorMap())

    /** The injector factories of [provideAndroidInjector], by class (the ticket page adds its pages to them). */
    fun injectorMap(): LinkedHashMap<Class<*>, Any?> {
        val map = LinkedHashMap<Class<*>, Any?>((component as AppComponent).androidInjectorMap())
        map[TicketOverviewFragment::class.java] = provider0
        map[PassengerFragment::class.java] = provider1
        map[TicketDetailsPageFragment::class.java] = provider2
        map[LuggageSizesFragment::class.java] = provider4
        map[BrandDetailsFragment::class.java] = provider5
        map[SeatMapFragment::class.java] = provider6
        return map
    }

    override fun injectMembers(instance: Any?) {
        // Only TicketDetailsActivity is accepted; another type throws ClassCastException.
        val activity = instance as TicketDetailsActivity
        val component = component as AppComponent
        activity.androidInjector = provideAndroidInjector()
        activity.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
        activity.navigator = doubleCheckProvider!!.get() as TicketDetailsNavigator
        activity.flixAnalytics = component.flixAnalyticsProvider.get() as ConsentRunner
    }
}
