/*
 * Builds one service per call for the dependency container. The constructor's id picks a branch of
 * a single when, and that branch reads its collaborators from container properties and passes them
 * to the returned object's constructor. Branches depend on each other only through what the
 * container exposes: for example, ConsentManager takes consentRepository, settingsLegacy and
 * additionalConsentModeService from it. The return type is Any, so callers must cast it, and any
 * id outside 0 to 28 falls through to the else branch and yields a SettingsService. Branches 8 and
 * 10 require the container's context to be set beforehand.
 */
package app.consent3

import android.content.Context
import consent2.AdditionalConsentModeService
import app.acm.api.AdditionalConsentModeApi
import app.acm.client.SuspendClient
import app.api.ApiEndpoint
import app.assembler.SettingsAssembler
import app.cache.LocalCache
import app.cache.service.CachedDispatchService
import app.ccpa.CcpaInstance
import app.ccpa.handler.CcpaConsentHandler
import app.consent.manager.ConsentManager
import app.consent.service.ConsentRepositoryImpl
import app.consent6.ConsentServerClient
import app.consent6.ServerUrlProvider
import app.continuation.ConsentService
import app.core.storage.DeviceLoggerHolder
import app.core2.DispatchHandler
import app.dispatch.Dispatcher
import app.dispatch7.MultiplexHandler
import app.etag.EtagCacheManager
import app.geo.SessionGeoRuleResolver
import app.init.InitContainer
import app.braberio.integration.IntegrationHub
import app.json.JsonParser
import app.language.LanguageService
import app.language.provider.LanguageProvider
import app.legacy.SettingsLegacy
import app.legalbasis.LegalBasisFlow
import app.lifecycle.LifecycleObserverImpl
import app.lifecycle.SettingsSyncHandler
import app.location2.LocationCacheHolder
import app.logger.LoggerFactory
import app.logger.sink.LogSink
import network2.NetworkClientHolder
import app.network.NetworkRetryPolicy
import app.network5.NtpTimeClient
import app.notification2.SurveyHelper
import app.orchestrator.SettingsOrchestrator
import app.reader.DispatchReader
import app.requests.RequestExecutor
import app.session3.SessionTimestampRecorder
import app.settings.SettingsConfig
import app.settings.service.SettingsService
import app.status.storage.ConsentStatusStorage
import app.storage.KeyValueStorage
import app.storage2.StorageHolder
import app.timeout.TimeoutPolicy
import com.usercentrics.sdk.UsercentricsDomains
import caltanex.EtagStore
import location2.LocationService

/**
 * Creates the container's services, one per [id].
 */
internal class ServiceFactory(
    private val container: InterconnectionTransfer,
    private val id: Int,
) : () -> Any {
    /**
     * Each branch constructs new objects on every call except id 13. For example, invoking with id
     * 11 twice gives two distinct Dispatcher instances, while id 13 keeps returning the one NTP
     * client.
     */
    override fun invoke(): Any =
        when (id) {
            0 -> {
                // The consent mode API is built over requests and the network resolver, and the
                // client combines it with the parser, logger, etag cache and consent state before
                // the service receives it with configStorage.
                val suspendClient =
                    SuspendClient(
                        AdditionalConsentModeApi(container.requests, container.networkResolver),
                        container.jsonParser,
                        container.logger,
                        container.etagCacheManager,
                        container.consentState,
                    )
                AdditionalConsentModeService(suspendClient, container.configStorage, container.logger)
            }

            1 -> {
                val networkResolver = container.networkResolver
                val requests = container.requests
                // The helper receives whatever value settingsHolder.info() holds at the moment
                // this branch runs. The same holds for the server client in branch 2.
                val surveyHelper = SurveyHelper(requests, container.settingsHolder.info().value, networkResolver)
                SettingsConfig(
                    surveyHelper,
                    container.settingsService,
                    container.dispatcher,
                    container.logger,
                )
            }

            2 -> {
                val requests = container.requests
                val networkResolver = container.networkResolver
                ConsentServerClient(requests, container.settingsHolder.info().value, networkResolver)
            }

            3 -> {
                SessionTimestampRecorder(
                    container.dispatcher,
                    container.configStorage,
                    container.consentServerClient,
                )
            }

            4 -> {
                // Both the timestamp recorder and the orchestrator must be obtainable from the
                // container when id 4 is built.
                SettingsSyncHandler(
                    container.sessionTimestampRecorder,
                    container.settingsOrchestrator,
                )
            }

            5 -> {
                val configStorage = container.configStorage
                CcpaInstance(container.logger, configStorage)
            }

            6 -> {
                // Initialises these services before the repository is built.
                val requests = container.requests
                val networkResolver = container.networkResolver
                val jsonParser = container.jsonParser
                val settingsOrchestrator = container.settingsOrchestrator
                val retryPolicy = NetworkRetryPolicy()
                // The holder bundles requests, resolver, parser and settingsHolder into one
                // argument, and the repository receives a newly created retry policy alongside it.
                val clientHolder =
                    NetworkClientHolder(
                        container.requests,
                        container.networkResolver,
                        container.jsonParser,
                        container.settingsHolder,
                    )
                ConsentRepositoryImpl(
                    container.dispatcher,
                    container.logger,
                    retryPolicy,
                    clientHolder,
                    container.configStorage,
                    container.settingsService,
                    container.settingsLegacy,
                )
            }

            7 -> {
                // Requests are wrapped in a DispatchHandler and paired with the parser in a
                // reader. CachedDispatchService then combines that reader with the local cache and
                // legacy settings.
                val dispatchReader = DispatchReader(DispatchHandler(container.requests), container.jsonParser)
                CachedDispatchService(
                    container.dispatcher,
                    container.localCache,
                    dispatchReader,
                    container.settingsLegacy,
                )
            }

            8 -> {
                // The !! throws a NullPointerException when the context holder has no context yet,
                // so this branch must only run after a context has been stored.
                val context = container.contextHolder.context!!
                // MODE_PRIVATE limits the file to the calling app. This branch opens a fixed file
                // name, while branch 10 opens a file named after the package.
                val sharedPreferences = context.getSharedPreferences("usercentrics", Context.MODE_PRIVATE)
                KeyValueStorage(sharedPreferences)
            }

            9 -> {
                ConsentManager(
                    container.consentRepository,
                    container.settingsLegacy,
                    container.settingsService,
                    container.configStorage,
                    container.tcfInstance,
                    container.additionalConsentModeService,
                    container.logger,
                )
            }

            10 -> {
                val context = container.contextHolder.context!!
                // For example, a package named com.example.app opens the preferences file
                // com.example.app_preferences. Like branch 8, this line fails if no context is
                // set.
                val sharedPreferences =
                    context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
                KeyValueStorage(sharedPreferences)
            }

            11 -> {
                // Combines the container's background and main dispatchers into the one object
                // that other branches take as container.dispatcher.
                Dispatcher(container.backgroundDispatcher, container.mainDispatcher)
            }

            12 -> {
                EtagCacheManager(container.etagStore, container.dispatcher)
            }

            13 -> {
                val timeoutMillis = container.timeoutMillis
                val dispatcher = container.dispatcher
                // Reuses the process-wide client, creating it on first use.
                var holder = NtpTimeClientHolder.instance
                if (holder == null) {
                    holder = NtpTimeClientHolder()
                    NtpTimeClientHolder.instance = holder
                }
                // Only the first creation uses this container's timeoutMillis and dispatcher.
                // Later calls, even with different values, receive the existing client unchanged.
                var client = holder.client
                if (client == null) {
                    client = NtpTimeClient(timeoutMillis, dispatcher)
                    holder.client = client
                }
                client
            }

            14 -> {
                RequestExecutor(
                    container.ntpTimeClient,
                    container.settingsHolder,
                    container.dispatcher,
                )
            }

            15 -> {
                // The CCPA handler, timeout policy and device logger holder are built here from
                // logger and configStorage and are held only by the assembler. Every other
                // argument is read from the container.
                val ccpaConsentHandler =
                    CcpaConsentHandler(container.logger, container.configStorage, container.ccpaInstance)
                val timeoutPolicy = TimeoutPolicy(container.logger, container.configStorage)
                val deviceLoggerHolder = DeviceLoggerHolder(container.logger, container.configStorage)
                SettingsAssembler(
                    container.environment,
                    container.configStorage,
                    container.settingsLegacy,
                    container.locationService,
                    container.tcfInstance,
                    ccpaConsentHandler,
                    timeoutPolicy,
                    deviceLoggerHolder,
                    container.settingsOrchestrator,
                    container.additionalConsentModeService,
                    container.logger,
                )
            }

            16 -> {
                LanguageProvider(container.languageService)
            }

            17 -> {
                // This endpoint differs from the one built in the else branch only in its last
                // constructor argument.
                val apiEndpoint = ApiEndpoint(container.requests, container.networkResolver, 1)
                // The trailing byte selects a separate constructor.
                val consentService =
                    ConsentService(
                        apiEndpoint,
                        container.jsonParser,
                        container.logger,
                        container.etagCacheManager,
                        container.consentState,
                        0.toByte(),
                    )
                // The language service receives the consent service together with configStorage
                // and the logger.
                LanguageService(consentService, container.configStorage, container.logger)
            }

            18 -> {
                LifecycleObserverImpl(container.settingsSyncHandler)
            }

            19 -> {
                // Builds a storage chain across ids 19, 20 and 21: keyValueStorage feeds
                // StorageHolder, the container's storageHolder feeds LocationCacheHolder, and the
                // container's locationCacheHolder feeds LocationService.
                StorageHolder(container.keyValueStorage)
            }

            20 -> {
                LocationCacheHolder(container.storageHolder, container.jsonParser)
            }

            21 -> {
                LocationService(container.locationCacheHolder, container.consentState)
            }

            22 -> {
                LoggerFactory(container.options.e, LogSink(12))
            }

            23 -> {
                // When options.h is null, the provider receives a fallback domains object built
                // from empty values instead of failing.
                val domains = container.options.h ?: UsercentricsDomains("", "", "", "", "")
                ServerUrlProvider(container.logTarget, domains)
            }

            24 -> {
                ConsentStatusStorage(container.consentStatusHolder, container.keyValueStorage)
            }

            25 -> {
                // This IntegrationHub takes logger, resolver and requests, unlike the two-argument
                // form in CoreServiceFactory. The ConsentService built from it uses the
                // five-argument constructor without the trailing byte.
                val integrationHub = IntegrationHub(container.logger, container.networkResolver, container.requests)
                val consentService =
                    ConsentService(
                        integrationHub,
                        container.jsonParser,
                        container.logger,
                        container.etagCacheManager,
                        container.consentState,
                    )
                SessionGeoRuleResolver(consentService, container.locationService)
            }

            26 -> {
                // The container's consentBridge is passed both to the multiplex handler and to the
                // survey helper.
                val multiplexHandler = MultiplexHandler(container.consentBridge)
                val settingsService = container.settingsService
                val legalBasisLocalizationLoader = container.legalBasisLocalizationLoader
                // This SurveyHelper uses a logger, handler and bridge constructor, not the
                // requests-based one used in branch 1.
                val surveyHelper = SurveyHelper(container.logger, multiplexHandler, container.consentBridge)
                LegalBasisFlow(settingsService, legalBasisLocalizationLoader, surveyHelper)
            }

            27 -> {
                SettingsLegacy(container.legalBasisFlow, container.consentBridge)
            }

            28 -> {
                SettingsOrchestrator(container)
            }

            else -> {
                // Builds two ConsentService instances: one over an ApiEndpoint whose last argument
                // is 0, and one over an InitContainer. SettingsService receives them in that
                // order.
                val consentService =
                    ConsentService(
                        ApiEndpoint(container.requests, container.networkResolver, 0),
                        container.jsonParser,
                        container.logger,
                        container.etagCacheManager,
                        container.consentState,
                    )
                val logger = container.logger
                val networkResolver = container.networkResolver
                val restClient = container.requests
                // The InitContainer is created empty and filled by property assignment, and its
                // logger, resolver and rest client are all set before it is passed to
                // ConsentService below.
                val initContainer = InitContainer()
                initContainer.logger = logger
                initContainer.networkResolver = networkResolver
                initContainer.restClient = restClient
                val initConsentService =
                    ConsentService(
                        initContainer,
                        container.jsonParser,
                        container.logger,
                        container.etagCacheManager,
                        container.consentState,
                    )
                SettingsService(consentService, initConsentService)
            }
        }
}
