package modulescope

import dagger.android.DispatchingAndroidInjector
import detail.DetailPresenter
import javax.inject.Provider

/**
 * A feature screen's component: the injector of its fragments and the screen's presenter
 * (app.wiring.InjectorModuleFactory, ViewModelFactoryInjector and app.core.misc.TaggedHolder read it).
 */
interface ProviderScope {
    fun androidInjector(): DispatchingAndroidInjector<Any>

    fun provideAndroidInjector(): DispatchingAndroidInjector<Any>

    /** Scoped, so the ticket overview keeps one presenter for the component's lifetime. */
    val presenterProvider: Provider<DetailPresenter>
}
