package app.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.dispatch3.DispatchingActivity
import app.injection.ActivityInjector
import app.injection.ComponentHolder
import app.injection.HasInjector
import javax.inject.Inject

/**
 * An activity that injects itself from the application's injector and provides an injector for its children.
 */
abstract class InjectingActivity() : DispatchingActivity(), HasInjector {
    @Inject
    lateinit var androidInjector: ComponentHolder

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun androidInjector(): ActivityInjector = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // The application must implement HasInjector; otherwise this fails fast, naming both
        // classes, before any injection is tried.
        if (application !is HasInjector) {
            throw RuntimeException(
                "${application.javaClass.canonicalName} does not implement ${HasInjector::class.java.canonicalName}"
            )
        }
        val appInjector: HasInjector = application as HasInjector
        val injector: ActivityInjector? = appInjector.androidInjector()
        checkNotNull(injector) { "%s.androidInjector() returned null".format(appInjector.javaClass) }
        injector.inject(this)
        // Injection runs before super.onCreate so the injected fields, including the injector
        // handed to children, are set before restored fragments attach and ask for it.
        super.onCreate(savedInstanceState)
    }

}
