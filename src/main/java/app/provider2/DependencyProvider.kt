/*
 * Builds one of two remote service objects on each call to get, pulling every dependency from its
 * own provider at that moment. The type fixed at construction picks the class: 0 yields
 * DefaultService, and any other value yields AlternateService. Both receive the same six arguments
 * in the same order. Each provider's result is cast to the class the service expects, so a
 * provider that returns another class makes get throw ClassCastException.
 */
package app.provider2

import app.context.CountryCodeResolver
import app.search.UserLanguageTag
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.rti.codec.RtiHelper
import retrofit2.Converter
import app.remote.DefaultService
import app.remote.AlternateService
import di.holder.InstanceHolder
import di.provider.Provider2 as InstanceProvider
import di.provider.Provider2

class DependencyProvider(
    rtiHelper: RtiHelper,
    private val networkService: InstanceProvider,
    private val connectionChecker: InstanceProvider,
    private val converterFactory: InstanceProvider,
    private val errorStringProvider: InstanceProvider,
    private val userLocationStore: InstanceProvider,
    private val dataProvider: InstanceHolder,
    private val type: Int
) : Provider2 {

    /**
     * Calls every provider again on each invocation and builds a new service object each time.
     * dataProvider's result may be null, since it is cast to the nullable UserLanguageTag?.
     */
    override fun get(): Any {
        return when (type) {
            0 -> {
                DefaultService(
                    networkService.get() as RemoteApi,
                    connectionChecker.get() as Marker,
                    converterFactory.get() as Converter.Factory,
                    errorStringProvider.get() as Listener,
                    userLocationStore.get() as CountryCodeResolver,
                    dataProvider.get() as UserLanguageTag?
                )
            }
            else -> {
                // Any type other than 0, negative values included, lands here.
                AlternateService(
                    networkService.get() as RemoteApi,
                    connectionChecker.get() as Marker,
                    converterFactory.get() as Converter.Factory,
                    errorStringProvider.get() as Listener,
                    userLocationStore.get() as CountryCodeResolver,
                    dataProvider.get() as UserLanguageTag?
                )
            }
        }
    }

}
