package app.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.dispatch3.DispatchingActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * An activity that injects itself from the application's injector and provides an injector for its children.
 */
abstract class InjectingActivity() : DispatchingActivity(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // The application must implement HasAndroidInjector; otherwise this fails fast, naming both
        // classes, before any injection is tried.
        if (application !is HasAndroidInjector) {
            throw RuntimeException(
                "${application.javaClass.canonicalName} does not implement ${HasAndroidInjector::class.java.canonicalName}"
            )
        }
        val appInjector: HasAndroidInjector = application as HasAndroidInjector
        val injector: AndroidInjector<Any>? = appInjector.androidInjector()
        checkNotNull(injector) { "%s.androidInjector() returned null".format(appInjector.javaClass) }
        injector.inject(this)
        // Injection runs before super.onCreate so the injected fields, including the injector
        // handed to children, are set before restored fragments attach and ask for it.
        super.onCreate(savedInstanceState)
    }

}
