package app.core.misc

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.brand.details.BrandDetailsFragment
import app.braberio.integration.IntegrationHub
import app.config4.BuildConfigCleaner
import app.consent.flow2.ConsentRunner
import app.di4.ConnectivityProvider
import app.lannerio.LegalNoticeFragment
import app.operator.OperatorTextBuilder
import app.wiring.AppComponent
import injection.ActivityInjector
import javax.inject.Provider
import theme.StringResolver

/**
 * Shared holder; [tag] selects its role. Tag 23 injects the legal notice screen (its parent is the
 * IntegrationHub that maps it), tag 24 the brand details sheet of the search results. Built from two
 * providers it is the carrier item model's factory: the operator text builder and string resolver.
 */
class IdGenerator : ActivityInjector {
    val tag: Int
    val component: Any?
    val parent: Any?
    lateinit var operatorTextBuilder: Provider<OperatorTextBuilder>
    lateinit var stringResolver: Provider<StringResolver>

    constructor(tag: Int, component: Any?, parent: Any?) {
        this.tag = tag
        this.component = component
        this.parent = parent
    }

    constructor(operatorTextBuilder: Provider<OperatorTextBuilder>, stringResolver: Provider<StringResolver>) : this(-1, null, null) {
        this.operatorTextBuilder = operatorTextBuilder
        this.stringResolver = stringResolver
    }

    override fun injectMembers(instance: Any?) {
        val component = component as AppComponent
        when (tag) {
            23 -> {
                val fragment = instance as LegalNoticeFragment
                fragment.androidInjector = (parent as IntegrationHub).androidInjector()
                fragment.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                fragment.isDebugBuild = BuildConfigCleaner(component.buildConfig)
                fragment.connectionChecker = ConnectivityProvider(component.contextProvider.get() as Context)
                fragment.analyticsTracker = component.analyticsProvider.get() as ConsentRunner
            }
            else -> {
                val fragment = instance as BrandDetailsFragment
                fragment.androidInjector = component.provideAndroidInjectorMap()
                fragment.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
            }
        }
    }
}
