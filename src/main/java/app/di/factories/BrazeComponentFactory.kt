/*
 * Builds one of three objects on each get() call: a Braze initializer, a PayU card view model or a
 * payment methods view model. Each secondary constructor fixes kind and places its typed arguments
 * into eleven generic provider slots. get() then casts each slot back to the factory type that
 * constructor took and casts the resolved value to the needed dependency. Because of this, slot
 * names such as brazeProvider say nothing about what kinds 1 and 2 keep in them, and a constructor
 * and its branch in get() must always be changed together.
 */
package app.di.factories

import inject.DependencyProvider
import android.app.Application
import app.checkout2.InvoiceFormState
import app.checkout2.PaymentMethodsViewModel
import app.checkout2.PaymentSummaryHandler
import app.checkout2.PaymentViewModel
import app.di.ModuleProvider
import app.di.ProviderFactory
import app.di.ServiceFactory3
import app.di2.ServiceProvider
import app.di5.AppServiceFactory
import app.di7.SwitchingProvider
import app.factory.ServiceFactory
import app.factory.ServiceFactory2
import app.mapping.PaymentConfigAdapter
import app.orderflow.Probe
import app.payment.PaymentSignatureRepository
import app.payment.model.PaymentDependencies
import app.payment.payu.PayUCreditCardViewModel
import app.payment.poll.PollOrderRepository
import app.payment2.PaymentCallbacks
import app.payment3.PaymentErrorReporter
import app.push.braze.BrazeInitializer
import app.push.braze.SettingsWrapper
import app.push.braze.ThemeSettings
import app.state3.VoucherViewModel
import app.tracking2.TrackingInfoProvider
import app.booking2.FeatureFlags
import braze.BrazeAliasStatusHolder
import braze.BrazeAliasStatusReader
import braze.BrazeAliasStatusWrapper
import braze.BrazeConsentHolder
import braze.BrazeUserDeviceIdHolder
import braze.BrazeUserDeviceIdWrapper
import com.braze.configuration.BrazeConfig
import di.provider.Provider2
import payment3.PaymentMethodRemoteStore as ActionData
import payment3.AvailablePaymentMethods
import payment3.PaymentMethodFinder
import payment3.PaymentMethodSelector2
import garsatia.GarsatiaDeviceIdProvider
import theme.StringResolver
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import remoteconfig.RemoteConfig2

// kind selects what get() builds: 0 the Braze initializer, 1 the PayU card view model, else the payment methods view model
class BrazeComponentFactory private constructor(
    private val kind: Int,
    private val configurationProvider: DependencyProvider,
    private val brazeProvider: DependencyProvider,
    private val brazeConfigProvider: DependencyProvider,
    private val settingsProvider: Provider2,
    private val sessionProvider: Provider2,
    private val userProvider: Provider2,
    private val applicationProvider: DependencyProvider,
    private val eventProvider: Provider2,
    private val segmentProvider: Provider2,
    private val notificationProvider: Provider2,
    private val pushProvider: Provider2,
) : Provider2 {
    /**
     * Every branch reads all eleven slots once and builds a new object each call. Whether the
     * dependencies it receives are shared instances depends on the providers.
     */
    override fun get(): Any {
        return when (this.kind) {
            // Kind 0, from the constructor taking Amenity. A slot holding a different factory type
            // fails with ClassCastException on the cast, not on get().
            0 -> {
                val provider = this.settingsProvider
                val consentFactory = provider as ProviderFactory
                val consentHolder = consentFactory.get() as BrazeConsentHolder
                val sessionSource = this.sessionProvider
                val sessionFactory = sessionSource as app.storage.ServiceFactory
                val deviceIdWrapper = sessionFactory.get() as BrazeUserDeviceIdWrapper
                val userSource = this.userProvider
                val userFactory = userSource as app.storage.ServiceFactory
                val deviceIdHolder = userFactory.get() as BrazeUserDeviceIdHolder
                val configurationSource = this.configurationProvider
                val themeSettings = configurationSource.get() as ThemeSettings
                // This slot is passed to BrazeInitializer as the provider itself. Unlike every
                // other slot in this branch, it is not resolved here with get().
                var braze = this.brazeProvider
                val brazeConfigSource = this.brazeConfigProvider
                val brazeConfig = brazeConfigSource.get() as BrazeConfig
                val applicationSource = this.applicationProvider
                val application = applicationSource.get() as Application
                val eventSource = this.eventProvider
                val settingsFactory = eventSource as app.booking.store.ServiceFactory
                val settingsWrapper = settingsFactory.get() as SettingsWrapper
                val segmentSource = this.segmentProvider
                val aliasHolderFactory = segmentSource as ProviderFactory
                val aliasStatusHolder = aliasHolderFactory.get() as BrazeAliasStatusHolder
                val notificationSource = this.notificationProvider
                val aliasWrapperFactory = notificationSource as ProviderFactory
                val aliasStatusWrapper = aliasWrapperFactory.get() as BrazeAliasStatusWrapper
                val pushSource = this.pushProvider
                val aliasReaderFactory = pushSource as ProviderFactory
                val aliasStatusReader = aliasReaderFactory.get() as BrazeAliasStatusReader
                BrazeInitializer(consentHolder, 
                    deviceIdWrapper, 
                    deviceIdHolder, 
                    themeSettings, braze, brazeConfig, application, settingsWrapper, aliasStatusHolder, aliasStatusWrapper, aliasStatusReader)
            }
            // Kind 1, from the constructor whose first two arguments are
            // app.update.ProviderFactory.
            1 -> {
                val signatureSource = this.settingsProvider
                val signatureRepository = (signatureSource as app.update.ProviderFactory).get() as PaymentSignatureRepository
                val pollSource = this.sessionProvider
                val pollOrderRepository = (pollSource as app.update.ProviderFactory).get() as PollOrderRepository
                val selectorSource = this.userProvider
                val methodSelector = (selectorSource as app.storage.ServiceFactory).get() as PaymentMethodSelector2
                val trackingSource = this.configurationProvider
                val trackingInfoProvider = trackingSource.get() as TrackingInfoProvider
                val dependenciesSource = this.applicationProvider
                val paymentDependencies = (dependenciesSource as ModuleProvider).get() as PaymentDependencies
                val errorReporterSource = this.eventProvider
                val errorReporter = (errorReporterSource as app.di4.ServiceFactory).get() as PaymentErrorReporter
                // The adapter is built directly with a fixed argument instead of coming from a
                // provider, so every view model gets its own adapter.
                val configAdapter = PaymentConfigAdapter(18)
                // In this kind the slot named brazeProvider carries the payment callbacks,
                // matching the kind-1 constructor.
                val callbacks = this.brazeProvider.get() as PaymentCallbacks
                val finderSource = this.segmentProvider
                val methodFinder = (finderSource as app.trip.checklist.DependencyProvider).get() as PaymentMethodFinder
                val resolverSource = this.notificationProvider
                val stringResolver = (resolverSource as app.telneno.DependencyProvider).get() as StringResolver
                val deviceIdSource = this.pushProvider
                val garsatiaDeviceIdProvider = (deviceIdSource as ServiceProvider).get() as GarsatiaDeviceIdProvider
                // IoDispatcher is an import alias for CoroutineDispatcher. In kind 1 the
                // dispatcher comes from brazeConfigProvider, while kind 2 takes it from
                // brazeProvider.
                val ioDispatcher = this.brazeConfigProvider.get() as IoDispatcher
                val viewModel = PayUCreditCardViewModel(signatureRepository, pollOrderRepository, methodSelector, trackingInfoProvider, paymentDependencies, errorReporter, configAdapter, callbacks, methodFinder, stringResolver, garsatiaDeviceIdProvider, ioDispatcher)
                viewModel
            }
            else -> {
                val paymentSource = this.settingsProvider
                val paymentFactory = paymentSource as Probe
                val paymentViewModel = paymentFactory.get() as PaymentViewModel
                val summarySource = this.sessionProvider
                val summaryFactory = summarySource as ServiceFactory3
                val summaryHandler = summaryFactory.get() as PaymentSummaryHandler
                val invoiceSource = this.userProvider
                val invoiceFactory = invoiceSource as ServiceFactory2
                val invoiceFormState = invoiceFactory.get() as InvoiceFormState
                val voucherSource = this.brazeConfigProvider
                val voucherFactory = voucherSource as ServiceFactory
                val voucherViewModel = voucherFactory.get() as VoucherViewModel
                val featureFlagsSource = this.configurationProvider
                val featureFlags = featureFlagsSource.get() as FeatureFlags
                val actionSource = this.applicationProvider
                val actionFactory = actionSource as AppServiceFactory
                // ActionData is an import alias for PaymentMethodRemoteStore.
                val actionData = actionFactory.get() as ActionData
                val selectorSource = this.eventProvider
                val selectorFactory = selectorSource as app.storage.ServiceFactory
                val methodSelector = selectorFactory.get() as PaymentMethodSelector2
                val resolverSource = this.segmentProvider
                val resolverFactory = resolverSource as app.telneno.DependencyProvider
                val stringResolver = resolverFactory.get() as StringResolver
                val remoteConfigSource = this.notificationProvider
                val remoteConfigFactory = remoteConfigSource as SwitchingProvider
                val remoteConfig = remoteConfigFactory.get() as RemoteConfig2
                val availableSource = this.pushProvider
                val availableFactory = availableSource as ServiceFactory3
                val availablePaymentMethods = availableFactory.get() as AvailablePaymentMethods
                val dispatcherSource = this.brazeProvider
                // In kind 2, brazeProvider holds the dispatcher and brazeConfigProvider holds the
                // voucher factory, the reverse of how kind 1 uses the two slots.
                val ioDispatcher = dispatcherSource.get() as IoDispatcher
                // The argument order here must follow the PaymentMethodsViewModel constructor.
                // Slot order does not matter, since each value was already fetched by name.
                PaymentMethodsViewModel(paymentViewModel, summaryHandler, invoiceFormState, voucherViewModel, featureFlags, actionData, methodSelector, stringResolver, remoteConfig, availablePaymentMethods, ioDispatcher)
            }
        }
    }

    /**
     * Builds the kind-2 factory. The positional arguments to this(...) must follow the primary
     * constructor's slot order: kind, configuration, braze, brazeConfig, then settings through
     * push. Several slots share a type, so a swap would still compile and only fail at get().
     */
    constructor(
        settingsProvider: Probe,
        sessionProvider: ServiceFactory3,
        userProvider: ServiceFactory2,
        brazeConfigProvider: ServiceFactory,
        configurationProvider: DependencyProvider,
        applicationProvider: AppServiceFactory,
        eventProvider: app.storage.ServiceFactory,
        segmentProvider: app.telneno.DependencyProvider,
        notificationProvider: SwitchingProvider,
        pushProvider: ServiceFactory3,
        brazeProvider: DependencyProvider,
    ): this(2,configurationProvider,
        brazeProvider,
        brazeConfigProvider,
        settingsProvider,
        sessionProvider,
        userProvider,
        applicationProvider,
        eventProvider,
        segmentProvider,
        notificationProvider,
        pushProvider,)

    /**
     * Builds the kind-0 factory for BrazeInitializer. The parameter order differs from the slot
     * order, so this(...) places each argument by name into the fixed positional order.
     */
    constructor(
        amenity: Amenity,
        settingsProvider: ProviderFactory,
        sessionProvider: app.storage.ServiceFactory,
        userProvider: app.storage.ServiceFactory,
        configurationProvider: DependencyProvider,
        brazeProvider: DependencyProvider,
        brazeConfigProvider: DependencyProvider,
        applicationProvider: DependencyProvider,
        eventProvider: app.booking.store.ServiceFactory,
        segmentProvider: ProviderFactory,
        notificationProvider: ProviderFactory,
        pushProvider: ProviderFactory,
    ): this(0,configurationProvider,
        brazeProvider,
        brazeConfigProvider,
        settingsProvider,
        sessionProvider,
        userProvider,
        applicationProvider,
        eventProvider,
        segmentProvider,
        notificationProvider,
        pushProvider,)

    /**
     * Builds the kind-1 factory for PayUCreditCardViewModel. brazeProvider must supply
     * PaymentCallbacks and brazeConfigProvider the dispatcher, because the kind-1 branch of get()
     * casts them that way.
     */
    constructor(
        settingsProvider: app.update.ProviderFactory,
        sessionProvider: app.update.ProviderFactory,
        userProvider: app.storage.ServiceFactory,
        configurationProvider: DependencyProvider,
        applicationProvider: ModuleProvider,
        eventProvider: app.di4.ServiceFactory,
        brazeProvider: DependencyProvider,
        segmentProvider: app.trip.checklist.DependencyProvider,
        notificationProvider: app.telneno.DependencyProvider,
        pushProvider: ServiceProvider,
        brazeConfigProvider: DependencyProvider,
    ): this(1,configurationProvider,
        brazeProvider,
        brazeConfigProvider,
        settingsProvider,
        sessionProvider,
        userProvider,
        applicationProvider,
        eventProvider,
        segmentProvider,
        notificationProvider,
        pushProvider,)

}
