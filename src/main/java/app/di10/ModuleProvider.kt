/*
 * Builds one of six objects on demand. The variant number fixed at construction picks a branch of
 * get, which pulls inputs from the three providers and the factory, casts each to the type that
 * branch needs, and constructs a new object on every call. The secondary constructors only reorder
 * arguments and fix the variant to 1, 0 or 3, so variants 2 and 4, and any other number, are
 * reachable only through the primary constructor. A provider of the wrong runtime type shows up as
 * a ClassCastException when get runs, not at construction.
 */
package app.di10

import okhttp3.Interceptor
import analytics.AnalyticsClient
import android.app.Application
import app.di5.AppServiceFactory
import checkout.CheckoutArguments
import checkout.CheckoutController
import checkout.CheckoutOptions
import defaults.DefaultConfig
import handlers.Handler
import di.provider.Provider2 as HandlerServiceFactory
import java.util.concurrent.TimeUnit
import com.adyen.checkout.core.internal.util.LocaleProvider
import logging.Logger
import mappers.DateMapper
import mappers.PriceMapper
import network.NetworkState
import di.provider.Provider2 as NetworkStateFactory
import payments.PaymentHandler
import app.preferences3.PreferencesProvider
import presentation.Presenter
import ticketdetails.ProviderFactory
import repositories.Repository
import di.provider.Provider2 as RepositoryDependencyProvider
import di.provider.Provider2 as RulesServiceFactory
import services.ServiceFactory
import sessions.SessionManager
import settings.Settings
import stores.Store
import app.telneno.ChallengeSurveyManager
import di.provider.Provider2 as SurveyDependencyProvider
import app.telneno.SurveyEventTracker
import di.provider.Provider2 as SwitchingProvider
import sync.Synchronizer
import di.provider.Provider2 as TrackerFactory
import trackers.Tracker
import validation.ValidationPreferences
import validation.ValidationRules
import validation.ValidationState
import validation.Validator
import kotlinx.coroutines.CoroutineDispatcher as v_2
import workflows.Workflow

/**
 * The role of each field changes with the variant. Several imported names, such as TrackerFactory
 * and SwitchingProvider, are aliases of di.provider.Provider2, so a cast to one of them only
 * checks for Provider2.
 */
internal class ModuleProvider(
    @JvmField val factory: di.provider.Factory<Any?>,
    @JvmField val firstProvider: di.provider.Provider2,
    @JvmField val secondProvider: di.provider.Provider2,
    @JvmField val thirdProvider: di.provider.Provider2,
    @JvmField val variant: Int,
) : di.provider.Factory<Any?> {

    /**
     * Selects the SessionManager branch; its argument order differs from the primary constructor,
     * which takes factory first.
     */
    constructor(
        firstProvider: ServiceFactory,
        secondProvider: TrackerFactory,
        thirdProvider: RepositoryDependencyProvider,
        factory: di.provider.ValueProvider,
    ) : this(factory, firstProvider, secondProvider, thirdProvider, 1)

    /**
     * Selects the HTTP client branch, whose third provider is later cast back to Provider3.
     */
    constructor(
        module: NetworkModule,
        factory: di.provider.ValueProvider,
        firstProvider: di.provider.Provider2,
        secondProvider: di.provider.Provider2,
        thirdProvider: di.provider.Provider3,
    ) : this(factory, firstProvider, secondProvider, thirdProvider, 0)

    constructor(
        firstProvider: di.provider.Provider2,
        secondProvider: di.provider.Provider2,
        factory: AppServiceFactory,
        thirdProvider: NetworkStateFactory,
    ) : this(factory, firstProvider, secondProvider, thirdProvider, 3)

    // the variant selects which binding this provider creates
    override fun get(): Any? = when (variant) {
        0 -> {
            val application = (factory as di.provider.ValueProvider).value as Application
            val builderSetting = firstProvider.get() as okhttp3.Cache
            // Both interceptors may be null. Each non-null one is appended in this order, so the
            // second provider's interceptor comes before the third provider's in the client's
            // list.
            val firstInterceptor = secondProvider.get() as okhttp3.Interceptor?
            val secondInterceptor = (thirdProvider as di.provider.Provider3).get() as okhttp3.Interceptor?
            val builder = okhttp3.OkHttpClient.Builder()
            val interceptors = builder.interceptors()
            if (firstInterceptor != null) {
                interceptors.add(firstInterceptor)
            }
            if (secondInterceptor != null) {
                interceptors.add(secondInterceptor)
            }
            builder.cache(builderSetting)
            builder.connectTimeout(10L, TimeUnit.SECONDS)
            builder.readTimeout(10L, TimeUnit.SECONDS)
            // Every call builds a new client, so the interceptor list has to be filled before this
            // build for the client to include them.
            val client = builder.build()
            client
        }

        1 -> {
            val eventTracker = (firstProvider as ServiceFactory).get() as SurveyEventTracker
            val tracker = (secondProvider as TrackerFactory).get() as Tracker
            val repository = (thirdProvider as RepositoryDependencyProvider).get() as Repository
            val settings = (factory as di.provider.ValueProvider).value as Settings
            SessionManager(eventTracker, tracker, repository, settings)
        }

        // Only the primary constructor called with variant 2 reaches this branch.
        2 -> {
            val handler = (factory as HandlerServiceFactory).get() as Handler
            val rules = (firstProvider as RulesServiceFactory).get() as ValidationRules
            val preferences = (secondProvider as PreferencesProvider).get() as ValidationPreferences
            val state = (thirdProvider as ProviderFactory).get() as ValidationState
            Validator(handler, rules, preferences, state)
        }

        3 -> {
            val store = firstProvider.get() as Store
            val synchronizer = secondProvider.get() as Synchronizer
            val surveyManager = (factory as AppServiceFactory).get() as ChallengeSurveyManager
            // DefaultConfig is created here rather than taken from a provider, so each Workflow
            // gets its own instance.
            val defaultConfig = DefaultConfig()
            val networkState = (thirdProvider as NetworkStateFactory).get() as NetworkState
            Workflow(store, synchronizer, surveyManager, defaultConfig, networkState)
        }

        // Reached only through the primary constructor. Here firstProvider must be a ValueProvider
        // because its value is read directly, while other branches call get on it.
        4 -> {
            val arguments = (factory as di.provider.ValueProvider).value as CheckoutArguments
            val options = (firstProvider as di.provider.ValueProvider).value as CheckoutOptions
            // Both mappers are built anew on each call with the fixed argument 2.
            val priceMapper = PriceMapper(2)
            val dateMapper = DateMapper(2)
            val logger = (secondProvider as SurveyDependencyProvider).get() as Logger
            val paymentHandler = (thirdProvider as SwitchingProvider).get() as PaymentHandler
            CheckoutController(arguments, options, priceMapper, dateMapper, logger, paymentHandler)
        }

        else -> {
            // Any variant outside 0 to 4, including negative values, lands here. v_2 is an alias
            // of CoroutineDispatcher, so the fourth Presenter argument is a dispatcher despite its
            // local name.
            val logger = (factory as SurveyDependencyProvider).get() as Logger
            val analyticsClient = firstProvider.get() as AnalyticsClient
            val localeProvider = secondProvider.get() as LocaleProvider
            val scope = thirdProvider.get() as v_2
            Presenter(logger, analyticsClient, localeProvider, scope)
        }
    }
}
