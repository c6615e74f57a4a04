package app.cart

import androidx.work.WorkManager
import app.booking2.UseCaseDependencies
import app.checkout5.CheckoutMapper
import app.consent.flow2.ConsentRunner
import app.converter.ConverterFactory
import inject.DependencyProvider
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.di7.CurrencyStoreHolder
import app.search2.SearchDependencies
import app.serializer.Serializer
import di.provider.Provider2
import evvobex.GarsatiaTracker
import search.prefs.LongNameLookup

/**
 * One provider class serving three object graphs. providerId picks what get() builds, and the five
 * providers must match each constructor's argument order.
 */
class CartTrackerFactory(
    @Suppress("UNUSED_PARAMETER") placeholder: Any?,
    val firstProvider: DependencyProvider,
    val secondProvider: DependencyProvider,
    val thirdProvider: DependencyProvider,
    val fourthProvider: DependencyProvider,
    val fifthProvider: DependencyProvider,
    val providerId: Int
) : Provider2 {

    /**
     * Shorthand that always builds the cart tracker, because providerId is 0.
     */
    constructor(
        firstProvider: DependencyProvider,
        secondProvider: DependencyProvider,
        thirdProvider: DependencyProvider,
        fourthProvider: DependencyProvider,
        fifthProvider: DependencyProvider
    ) : this(null, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, 0)

    /**
     * Builds a new instance on every call. Any providerId other than 0 or 1 yields
     * UseCaseDependencies. A provider of the wrong type fails with ClassCastException.
     */
    override fun get(): Any {
        return when (providerId) {
            0 -> CartEventTracker(
                firstProvider.get() as ConsentRunner,
                secondProvider.get() as CurrencyStoreHolder,
                thirdProvider.get() as LongNameLookup,
                fourthProvider.get() as GarsatiaTracker,
                CheckoutMapper(8),
                fifthProvider.get() as Serializer
            )
            1 -> SearchDependencies(
                firstProvider.get() as RemoteApi,
                secondProvider.get() as Marker,
                thirdProvider.get() as ConverterFactory,
                fourthProvider.get() as Listener,
                fifthProvider.get() as CurrencyStoreHolder
            )
            else -> UseCaseDependencies(
                firstProvider.get() as WorkManager,
                secondProvider.get() as RemoteApi,
                thirdProvider.get() as Marker,
                fourthProvider.get() as ConverterFactory,
                fifthProvider.get() as Listener
            )
        }
    }
}
