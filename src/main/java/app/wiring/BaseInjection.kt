package app.wiring

import androidx.lifecycle.ViewModelProvider
import app.base.InjectingActivity
import app.injection3.InjectedBottomSheet
import app.injection3.InjectedFragment
import app.receiver.base.InjectingBroadcastReceiver

/**
 * Sets the fields that every injected screen, sheet and receiver has: the injector its children are
 * injected from (the app component's) and, for screens and sheets, the view model factory.
 */
fun AppComponent.injectBaseFields(target: Any?) {
    when (target) {
        is InjectingActivity -> {
            target.androidInjector = provideAndroidInjectorMap()
            target.viewModelFactory = viewModelFactoryProvider.get() as ViewModelProvider.Factory
        }
        is InjectedFragment -> {
            target.androidInjector = provideAndroidInjectorMap()
            target.viewModelFactory = viewModelFactoryProvider.get() as ViewModelProvider.Factory
        }
        is InjectedBottomSheet -> {
            target.androidInjector = provideAndroidInjectorMap()
            target.viewModelFactory = viewModelFactoryProvider.get() as ViewModelProvider.Factory
        }
        is InjectingBroadcastReceiver -> target.androidInjector = provideAndroidInjectorMap()
    }
}
