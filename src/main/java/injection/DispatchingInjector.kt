package injection

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider

/** A subcomponent's injector of its activities and fragments: dagger-android's DispatchingAndroidInjector. */
typealias DispatchingInjector = DispatchingAndroidInjector<Any>

/**
 * Builds the injector of [injectors]: each bound class with the provider of its
 * AndroidInjector.Factory, as the subcomponents collect them.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun DispatchingInjector(injectors: Map<Class<*>, Any?>): DispatchingInjector =
    DispatchingAndroidInjector_Factory.newInstance(
        injectors as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>,
        emptyMap(),
    )
