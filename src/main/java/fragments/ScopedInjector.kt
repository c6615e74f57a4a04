package fragments

import androidx.lifecycle.ViewModelProvider
import app.adapters.PassengerFragment
import app.consent.flow2.ConsentRunner
import app.wiring.AppComponent
import injection.ActivityInjector
import modulescope.ProviderScope

/**
 * The injector of the passengers fragment under a screen component [scope]
 * (app.wiring.InjectorModuleFactory's default kind): its child injector is the scope's, its view
 * model factory and analytics the app component's. Its navigator and list adapter are not set here
 * yet.
 */
class ScopedInjector(
    @JvmField val component: AppComponent,
    @JvmField val scope: ProviderScope,
) : ActivityInjector {
    override fun injectMembers(instance: Any?) {
        // Only PassengerFragment is accepted; another type throws ClassCastException.
        val fragment = instance as PassengerFragment
        fragment.androidInjector = scope.provideAndroidInjector()
        fragment.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
        fragment.analytics = component.analyticsProvider.get() as ConsentRunner
    }
}
