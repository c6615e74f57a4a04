package app.injection

import app.googlepay2.GooglePayPaymentFragment
import app.googlepay2.GooglePayPaymentViewModel
import app.googlepay2.AdyenGooglePayPayViewModel
import app.payment5.PaymentMethod3
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.core.internal.util.ClientKeyPatterns
import com.adyen.checkout.googlepay.GooglePayComponent
import ticketdetails.ProviderFactory
import android.app.Application
import android.preference.PreferenceManager
import app.adyen.CreditCardViewModel
import app.adyen.InstallmentDependencies
import app.applicationid.ApplicationIdHolder
import app.booking.store.ChileChecker
import app.booking2.OptionsLoader
import app.checkout5.CheckoutUtils
import app.config.ConfigCache
import app.config4.BuildConfigResetter
import app.consent.ConsentHolder
import app.payment.PaymentSignatureRepository
import app.payment.encryption.CreditCardEncryptorHolder
import app.payment.issuer.IssuerMapper
import app.payment.poll.PollOrderRepository
import app.payment2.PaymentCallbacks
import app.payment2.PaymentCreditCardRepository
import app.payment2.PaymentMethodMapper
import app.payment2.PaymentSettings
import app.payment3.ExpirationDateFormatter
import app.payment3.PaymentErrorReporter
import app.payment.swish.AdyenSwishPayViewModel
import app.payment.swish.SwishPaymentViewModel
import app.payments.pix.PixActivityHolder
import app.preferences.PaymentIdPreference
import app.tracking2.CartInfoProvider
import app.tracking2.TrackingInfoProvider
import cart.CartProvider
import cart.CartRegistry
import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.core.Environment
import checkout.payment.CardInputCallback
import app.booking2.ProviderHolder
import app.payment2.PaypalRepository
import com.adyen.checkout.googlepay.GooglePayConfiguration
import googlepay.GooglePayReadinessChecker
import reservation.payment.ReservationPaymentIdStore
import app.payment2.PaymentMethodHolder
import app.payment7.AdyenCreditCardViewModel
import app.paymentprefs.SelectedRecentPaymentPreference
import config.ConfigHolder
import app.mapping.PaymentConfigAdapter
import payment.AdyenPaymentDependencies
import payment.AdyenRedirectDependencies
import payment.NetworkDependencies
import payment3.AdyenCreditCardSavedChecker
import payment3.RecentPaymentIdHolder
import checkout.payment.CreditCardInputFragment
import checkout.payment.ReservationViewModel
import com.adyen.checkout.qrcode.QRCodeComponent
import com.adyen.checkout.qrcode.QRCodeConfiguration
import com.adyen.threeds2.ThreeDS2Service
import credentials.IsCredentialsCorrectUseCase
import dagger.Lazy
import de.braberio.payments.ui.pix.AdyenPixActivity
import garsatia.GarsatiaDeviceIdProvider
import app.payment.adyen2.AdyenPaymentViewModel
import app.payment.adyen2.AdyenWebComponentPayment
import app.payment.adyen2.WebComponentPaymentFragment
import webpayment.AdyenActionTaker
import webpayment.WebComponentStarter
import garsatia.GarsatiaSessionRefresher
import kotlinx.coroutines.Dispatchers
import network.result.PixPaymentDependencies
import network.result.PixPaymentRepositoryFactory
import payment.CreditCardEncryptor
import payment.pix.PixPaymentFragment
import payment.pix.PixPaymentViewModel
import payment.pix.AdyenPixPayViewModel
import payment3.AdyenCreditCardPaymentDataHolder
import payment3.PaymentMethodFinder
import payment3.PaymentMethodResolver
import payment2.PaymentServiceDependencies
import payment5.PaymentHandler
import payment5.PaymentPoller
import reservation.payment.DisplayModePreference
import reservation.payment.TicketTypesPreference
import theme.StringResolver
import app.notification2.MultiHolder
import java.util.Locale
import app.db.PayPalDependencies
import app.payment2.CardDependencies
import app.paypal.checkout.PayPalViewModel2
import app.paypal.checkout.PaymentAttemptTracker
import payment3.PayPalPaymentDataHolder
import payment3.PayPalPaymentSaver
import payment3.PayPalPaymentStoreHolder
import adyen.AdyenIdealFragment
import adyen.AdyenIdealViewModel
import app.postbooking.FragmentDispatcher
import com.adyen.checkout.ideal.IdealComponent
import com.adyen.checkout.ideal.IdealConfiguration
import de.braberio.payments.ui.ideal.AdyenIdealActivity
import androidx.work.WorkManager
import app.checkout.OrderTracker
import app.dispatch9.TaggedWrapper
import app.links2.HtmlLinkifier
import app.network3.ApiClientDependencies
import app.network3.ApiClientFactory
import app.order.notifications.LocalOrderStoreProvider
import app.orderflow.ConfirmationViewModel
import app.orderflow.FinishPaymentFragment
import app.orderflow.OrderSuccessHandler
import app.reservation2.ReservationTracker
import app.resource.ids.PluralStringFormatter
import booking.SchengenCountries
import checkout.analytics.AnalyticsComponents
import com.google.android.play.core.review.ReviewManagerFactory
import de.braberio.checkout.ui.finishpayment.FinishPaymentActivity
import interview.ContinuousInterviewUiModelFactory
import payment3.PaymentMethodSelector2
import payment7.FreePaymentViewModel
import permissions.CalendarPermissionChecker
import reservation.payment.FirstOrderPreference
import search.prefs.LongNameLookup
import search.prefs.ShortNameLookup
import app.config4.CountryNameProvider
import app.payment.model.PaymentDependencies
import app.payment.payu.PayUCreditCardPayReservationFragment
import app.payment.payu.PayUCreditCardViewModel
import app.payment.payu.PayUPaymentWebViewFragment
import app.payment.satispay.SatispayPayFragment
import app.payment.satispay.SatispayPayViewModel
import app.payment.satispay.SatispayPaymentState
import de.braberio.payments.ui.payu.PayUCreditCardActivity
import de.braberio.payments.ui.satispay.SatispayActivity
import app.text.LocaleProvider2
import storage.preferences.VoucherCodePreference
import app.di.ServiceFactory2
import app.payments.DispatchingHandler
import app.zenlerio.ZenleRioInputFragment
import app.adyen.zenlerio.ZenleRioPayReservationFragment
import app.adyen.zenlerio.ZenleRioPayViewModel
import app.adyen.zenlerio.ZenleRioPaymentPresenter
import app.di.providers.StartPaymentProvider
import app.di.providers.TakeActionProvider
import com.adyen.checkout.await.AwaitComponent
import de.braberio.payments.ui.zenlerio.AdyenZenleRioActivity
import com.adyen.checkout.mbway.MBWayComponent
import com.adyen.checkout.mbway.MBWayConfiguration
import di.provider.Provider2

/**
 * The payment screens' part of the object graph: the current cart and reservation as the payment
 * steps read them, the payment signature, Pix payment and order polling steps, the payment methods
 * offered, the saved cards, and the view models of the Pix and saved-card screens.
 */
class PaymentsModule(private val application: Application, private val injector: AppInjector) {

    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    private val network get() = injector.network

    private val stringResolver by lazy { StringResolver(application) }

    /**
     * The payment provider's public key that the card screens encrypt card data with ("exponent|modulus"
     * in hex): the build's key (app.di4.ObjectFactory kind 5) unless one is set, e.g. by a test.
     */
    var cardEncryptionKey: String = ADYEN_PUBLIC_KEY

    /** The cart of the current reservation: the one the search results fill and the checkout reads. */
    val cartStore: ConsentHolder get() = injector.searchResults.cartHolder

    /** The passengers of the current reservation and how they are shown. */
    val passengerStore: OptionsLoader by lazy {
        OptionsLoader(
            TicketTypesPreference(preferences, "passenger_trips", network.serializer),
            DisplayModePreference(preferences, "passenger_display_mode"),
            IsCredentialsCorrectUseCase(),
        )
    }

    /** The reservation's code, token and price that the payment requests send. */
    val reservationInfo: TrackingInfoProvider by lazy {
        TrackingInfoProvider(injector.webOrder.reservationStore, CartProvider(cartStore), ChileChecker(passengerStore))
    }

    /**
     * The Adyen environment and client key of the app's build (app.di4.ObjectFactory kinds 4 and 3); the
     * build's key is a placeholder, which the key check of the online banking form refuses, unless a
     * well-formed one is set, e.g. by a test.
     */
    val adyenEnvironment: Environment get() = Environment.EUROPE
    var adyenClientKey: String = ADYEN_CLIENT_KEY

    /** Tracks a failed payment with the cart and the user's currency. */
    val paymentErrorReporter: PaymentErrorReporter by lazy {
        PaymentErrorReporter(injector.analytics, CartInfoProvider(cartStore), injector.main.userCurrency)
    }

    /** The payment hash of the payment under way. */
    val paymentHashStore: PaymentCallbacks by lazy { PaymentCallbacks(PaymentIdPreference(preferences, "payment_id")) }

    /** The payment methods offered for the current reservation. */
    val paymentMethods: PaymentMethodMapper by lazy {
        PaymentMethodMapper(ConfigCache(preferences, network.moshi), IssuerMapper(preferences), paymentSettings)
    }

    private val paymentSettings by lazy { PaymentSettings(preferences) }

    /** The saved PayPal accounts. */
    val payPalRepository: PaypalRepository by lazy { PaypalRepository(injector.database.payPalPaymentDao, paymentSettings) }

    /** The saved payment chosen for the current reservation. */
    val reservationSavedPaymentStore: ProviderHolder by lazy { ProviderHolder(ReservationPaymentIdStore(preferences)) }

    /**
     * Whether Google Pay can be offered in the payment method picker: its readiness check reads Google
     * Pay's settings (the build's Adyen environment and client key).
     */
    val googlePayAvailability: GooglePayReadinessChecker by lazy {
        GooglePayReadinessChecker(
            application,
            PaymentMethod().apply { type = "googlepay" },
            GooglePayConfiguration(
                null, adyenEnvironment, adyenClientKey, null, "",
                null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null,
                GenericActionConfiguration(null, adyenEnvironment, adyenClientKey, null, null, HashMap()),
            ),
        )
    }

    val paymentSignatureRepository: PaymentSignatureRepository by lazy {
        PaymentSignatureRepository(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider)
    }

    val pollOrderRepository: PollOrderRepository by lazy {
        PollOrderRepository(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider)
    }

    val pixPaymentRepository: PixPaymentRepositoryFactory by lazy {
        PixPaymentRepositoryFactory(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider)
    }

    /** The saved credit cards. */
    val creditCardRepository: PaymentCreditCardRepository by lazy {
        PaymentCreditCardRepository(injector.database.paymentCreditCardDao, paymentSettings)
    }

    /** A new signature step (one per payment screen). */
    fun paymentSignatureStep(): PaymentHandler =
        PaymentHandler(reservationInfo, paymentErrorReporter, paymentHashStore, paymentSignatureRepository, stringResolver, Dispatchers.IO)

    /** A new order polling step (one per payment screen). */
    fun pollOrderStep(): PaymentPoller =
        PaymentPoller(pollOrderRepository, reservationInfo, paymentErrorReporter, paymentHashStore, stringResolver, Dispatchers.IO)

    /** The Pix screen's view model, with its own three steps. */
    fun pixPaymentViewModel(): PixPaymentViewModel = PixPaymentViewModel(
        paymentSignatureStep(),
        AdyenPixPayViewModel(
            PixPaymentDependencies(
                network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                injector.main.userCurrency,
                ApplicationIdHolder(BuildConfigResetter(injector.buildConfig)),
                GarsatiaDeviceIdProvider(injector.consent.garsatiaTracker),
            ),
            pixPaymentRepository,
            paymentErrorReporter,
            reservationInfo,
            paymentHashStore,
            stringResolver,
            Dispatchers.IO,
        ),
        pollOrderStep(),
        PaymentMethodFinder(paymentMethods),
        paymentHashStore,
    )

    /**
     * The web component screen's view model (Sofort, iDEAL, online banking PL): the signature, the
     * payment, whose backend answer brings the payment website's redirect action, and order polling.
     */
    fun adyenPaymentViewModel(): AdyenPaymentViewModel = AdyenPaymentViewModel(
        paymentSignatureStep(),
        AdyenWebComponentPayment(
            WebComponentStarter(
                network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                injector.main.userCurrency, GarsatiaDeviceIdProvider(injector.consent.garsatiaTracker),
            ),
            reservationInfo,
            AdyenActionTaker(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider),
            paymentErrorReporter,
            paymentHashStore,
            stringResolver,
            Dispatchers.IO,
        ),
        pollOrderStep(),
        PaymentMethodFinder(paymentMethods),
        paymentHashStore,
    )

    /** What the web component screen is injected with: the injector and the view model factory. */
    fun inject(fragment: WebComponentPaymentFragment) {
        fragment.androidInjector = injector.dispatcher
        fragment.viewModelFactory = injector.viewModelFactory
    }

    /** The Swish screen's view model: the signature, Swish payment and order polling steps. */
    fun swishPaymentViewModel(): SwishPaymentViewModel = SwishPaymentViewModel(
        paymentSignatureStep(),
        AdyenSwishPayViewModel(
            PaymentServiceDependencies(
                network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                injector.main.userCurrency,
                GarsatiaDeviceIdProvider(injector.consent.garsatiaTracker),
                GarsatiaSessionRefresher(injector.consent.garsatiaTracker),
            ),
            NetworkDependencies(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider),
            reservationInfo,
            paymentErrorReporter,
            paymentHashStore,
            stringResolver,
            Dispatchers.IO,
        ),
        pollOrderStep(),
        PaymentMethodFinder(paymentMethods),
        paymentHashStore,
    )

    /** The saved-card screen's view model. */
    fun creditCardViewModel(): CreditCardViewModel = CreditCardViewModel(
        CreditCardEncryptorHolder(CreditCardEncryptor(cardEncryptionKey)),
        AdyenCreditCardPaymentDataHolder(creditCardRepository),
        ExpirationDateFormatter(3),
        InstallmentDependencies(stringResolver, PaymentMethodResolver(PaymentMethodFinder(paymentMethods))),
        injector.analytics,
        ThreeDS2Service.INSTANCE.getSDKVersion(),
        Dispatchers.IO,
    )

    /**
     * The card pay step's view model (the credit card screen's ScreenFragment): the signature, the
     * payment with a new or a saved card, its actions and the order polling, for the current reservation.
     */
    fun adyenCreditCardViewModel(): AdyenCreditCardViewModel {
        val applicationId = ApplicationIdHolder(BuildConfigResetter(injector.buildConfig))
        val deviceId = GarsatiaDeviceIdProvider(injector.consent.garsatiaTracker)
        return AdyenCreditCardViewModel(
            AdyenCreditCardPaymentDataHolder(creditCardRepository),
            paymentSignatureRepository,
            AdyenPaymentDependencies(
                network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                injector.main.userCurrency, applicationId, deviceId,
            ),
            AdyenRedirectDependencies(
                network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                injector.main.userCurrency, applicationId, deviceId,
            ),
            NetworkDependencies(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider),
            pollOrderRepository,
            reservationInfo,
            paymentErrorReporter,
            AdyenCreditCardSavedChecker(creditCardRepository),
            paymentHashStore,
            PaymentMethodFinder(paymentMethods),
            RecentPaymentIdHolder(PaymentMethodHolder(SelectedRecentPaymentPreference(preferences, "selected_recent_payment_id", mask = 1))),
            stringResolver,
            ConfigHolder(network.installationIdProvider, PaymentConfigAdapter(16)),
            System.getProperty("http.agent").orEmpty(),
            ACCEPT_HEADER,
            Dispatchers.IO,
        )
    }

    /** The card input's view model: the reservation whose payment it takes and the analytics. */
    fun reservationViewModel(): ReservationViewModel = ReservationViewModel(reservationInfo, injector.analytics)

    /**
     * The card input's card component (a new one per screen): the card form, whose fields are
     * encrypted with the app's public key, reporting to the card input (CardInputCallback).
     */
    fun cardComponent(fragment: CreditCardInputFragment): CardComponent {
        val actions = GenericActionConfiguration(Locale.getDefault(), Environment.EUROPE, adyenClientKey, null, null, HashMap())
        return CardComponent.PROVIDER.get(
            fragment,
            PaymentMethod(type = CardComponent.TYPE_SCHEME),
            CardConfiguration(actions, cardEncryptionKey),
            CardInputCallback(fragment),
            null,
            null,
        )
    }

    /**
     * What the Pix screen is injected with: its activity's navigator, the Pix payment repository, the
     * analytics, the finish-payment navigator and the Adyen QR code component that shows the Pix action
     * (made on first use; its callback, MultiHolder, hands the action's result back to the screen).
     */
    fun inject(fragment: PixPaymentFragment) {
        fragment.androidInjector = injector.dispatcher
        fragment.viewModelFactory = injector.viewModelFactory
        fragment.navigator = PixActivityHolder(fragment.requireActivity() as AdyenPixActivity)
        fragment.repository = pixPaymentRepository
        fragment.tracker = injector.analytics
        fragment.paymentExternalNavigator = CheckoutUtils(14)
        fragment.actionComponent = object : Lazy<QRCodeComponent> {
            private val component by lazy {
                val configuration = QRCodeConfiguration(Locale.getDefault(), adyenEnvironment, adyenClientKey, null, null)
                QRCodeComponent.PROVIDER.get(fragment, configuration, MultiHolder(8, fragment), null)
            }

            override fun get(): QRCodeComponent = component
        }
    }

    /**
     * The free payment's view model (PayFreeFragment): the reservation, the payment id, the chosen
     * method (the free one), the failed-payment tracking and the start and commit requests.
     */
    fun freePaymentViewModel(): FreePaymentViewModel = FreePaymentViewModel(
        reservationInfo,
        PaymentIdPreference(preferences, "payment_id"),
        PaymentMethodSelector2(paymentMethods),
        paymentErrorReporter,
        stringResolver,
        ApiClientFactory(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider),
        ApiClientDependencies(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider),
        Dispatchers.IO,
    )

    /** Whether the order tracking has still to check for a first order (no source names its key). */
    private val firstOrderPreference by lazy { FirstOrderPreference(preferences, "first_order_check") }

    private val localOrders get() = LocalOrderStoreProvider(injector.tabs.localOrderStore)

    /**
     * The order confirmation's view model (FinishPaymentFragment): it loads the booked order from the
     * backend (and stores it with the my tickets tab's orders), and ends the checkout: a web order's
     * tracking is scheduled (TrackSuccessfulWebOrderWorker), a native one is tracked and its cart,
     * reservation, voucher code and payment id are cleared.
     */
    fun confirmationViewModel(): ConfirmationViewModel {
        val searchPreferences = injector.search.searchPreferences
        val adjustKeys = injector.webOrder.adjustEventKeyProvider
        return ConfirmationViewModel(
            stringResolver,
            PluralStringFormatter(application),
            ContinuousInterviewUiModelFactory(injector.remoteConfig, network.moshi, injector.analytics),
            injector.tabs.fetchOrder,
            injector.analytics,
            injector.braze.configuration,
            network.serializer,
            OrderTracker(
                WorkManager.getInstance(application),
                ReservationTracker(injector.analytics, injector.webOrder.reservationStore),
                firstOrderPreference,
                localOrders,
            ),
            OrderSuccessHandler(
                cartStore,
                injector.tabs.welvoLiaAlarmScheduler(),
                firstOrderPreference,
                AnalyticsComponents(
                    injector.main.userCurrency,
                    LongNameLookup(searchPreferences),
                    ShortNameLookup(searchPreferences),
                    searchPreferences,
                    injector.analytics,
                    adjustKeys,
                    CountryNameProvider(LocaleProvider2(stringResolver)),
                ),
                VoucherCodePreference(preferences, "voucher_code"),
                PaymentIdPreference(preferences, "payment_id"),
                injector.analytics,
                adjustKeys,
                injector.tabs.reservationCleaner,
                localOrders,
            ),
            SchengenCountries(),
            HtmlLinkifier(injector.main.customTabsLauncher),
            injector.remoteConfig,
            Dispatchers.IO,
        )
    }

    /**
     * What the order confirmation is injected with beyond the fields of every injected fragment: its
     * activity's navigator, the booking tab's navigator, the calendar, the in-app review, the reservation
     * store, the analytics and the build's Adjust keys.
     */
    fun inject(fragment: FinishPaymentFragment) {
        fragment.navigator = (fragment.requireActivity() as FinishPaymentActivity).navigator
        fragment.externalNavigator = injector.searchResults.externalNavigator
        fragment.addTripsToCalendar = TaggedWrapper(0, CalendarPermissionChecker(application))
        fragment.reviewManager = ReviewManagerFactory.create(application)
        fragment.featureFlags = injector.webOrder.reservationStore
        fragment.flixAnalytics = injector.analytics
        fragment.adjustEventKeyProvider = injector.webOrder.adjustEventKeyProvider
    }

    /**
     * The PayPal screen's view model: the reservation and its chosen method, the saved PayPal accounts,
     * the client token request, the signature, PayPal payment and order polling steps.
     */
    fun payPalViewModel(): PayPalViewModel2 = PayPalViewModel2(
        reservationInfo,
        PayPalPaymentDataHolder(payPalRepository),
        PaymentMethodSelector2(paymentMethods),
        PayPalPaymentStoreHolder(CardDependencies(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider)),
        CartInfoProvider(cartStore),
        injector.main.userCurrency,
        PayPalDependencies(
            network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
            injector.main.userCurrency, GarsatiaDeviceIdProvider(injector.consent.garsatiaTracker),
        ),
        paymentSignatureStep(),
        pollOrderStep(),
        PayPalPaymentSaver(payPalRepository),
        ApplicationIdHolder(BuildConfigResetter(injector.buildConfig)),
        paymentErrorReporter,
        stringResolver,
        Dispatchers.IO,
        PaymentAttemptTracker(injector.analytics),
    )

    /** The iDEAL screen's view model: the payment method it pays with and the failed-payment tracking. */
    fun adyenIdealViewModel(): AdyenIdealViewModel =
        AdyenIdealViewModel(PaymentMethodFinder(paymentMethods), stringResolver, paymentErrorReporter)

    /** The Polish online banking screen's view model: its payment method (the banks) and the failed-payment tracking. */
    fun onlineBankingPlViewModel(): app.payment.adyen.PaymentViewModel =
        app.payment.adyen.PaymentViewModel(PaymentMethodFinder(paymentMethods), stringResolver, paymentErrorReporter)

    /**
     * What the iDEAL form is injected with: the analytics, its activity's navigator (which opens the web
     * component payment with the submitted details), the redirect URL reader and the Adyen iDEAL component
     * (a new one per get(); checkout.payment.PaymentComponentProvider index 1), reporting to the form
     * (FragmentDispatcher kind 11).
     */
    fun inject(fragment: AdyenIdealFragment) {
        fragment.tracker = injector.analytics
        fragment.navigator = (fragment.requireActivity() as AdyenIdealActivity).navigator
        fragment.dependencyProvider = ApplicationIdHolder(BuildConfigResetter(injector.buildConfig))
        fragment.idealComponent = javax.inject.Provider<Any> {
            val actions = GenericActionConfiguration(Locale.getDefault(), adyenEnvironment, adyenClientKey, null, null, HashMap())
            IdealComponent.PROVIDER.get(
                fragment,
                PaymentMethod(type = IdealComponent.TYPE),
                IdealConfiguration(Locale.getDefault(), adyenEnvironment, adyenClientKey, null, null, true, false, null, actions),
                FragmentDispatcher(11, fragment),
                null,
                null,
            )
        }
    }

    /**
     * The PayU card screen's view model, as the first-commit factory app.di.factories.BrazeComponentFactory
     * (kind 1) builds it: the signature, the PayU payment page request and the order polling, for the
     * current reservation and its chosen method.
     */
    fun payUCreditCardViewModel(): PayUCreditCardViewModel = PayUCreditCardViewModel(
        paymentSignatureRepository,
        pollOrderRepository,
        PaymentMethodSelector2(paymentMethods),
        reservationInfo,
        PaymentDependencies(
            network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
            ApplicationIdHolder(BuildConfigResetter(injector.buildConfig)), injector.main.userCurrency,
        ),
        paymentErrorReporter,
        PaymentConfigAdapter(18),
        paymentHashStore,
        PaymentMethodFinder(paymentMethods),
        stringResolver,
        GarsatiaDeviceIdProvider(injector.consent.garsatiaTracker),
        Dispatchers.IO,
    )

    /** What the PayU card step is injected with: its activity's navigator and the finish-payment navigator. */
    fun inject(fragment: PayUCreditCardPayReservationFragment) {
        fragment.androidInjector = injector.dispatcher
        fragment.viewModelFactory = injector.viewModelFactory
        fragment.navigator = (fragment.requireActivity() as PayUCreditCardActivity).navigator
        fragment.checkoutUtils = CheckoutUtils(14)
    }

    /** What the PayU payment page is injected with: its activity's navigator, the analytics and the redirect URL reader. */
    fun inject(fragment: PayUPaymentWebViewFragment) {
        fragment.androidInjector = injector.dispatcher
        fragment.viewModelFactory = injector.viewModelFactory
        fragment.navigator = (fragment.requireActivity() as PayUCreditCardActivity).navigator
        fragment.analytics = injector.analytics
        fragment.getAdyenRedirectUrl = ApplicationIdHolder(BuildConfigResetter(injector.buildConfig))
    }

    /**
     * The Satispay screen's view model, as the first-commit factory app.factory.ServiceFactory (case 4)
     * builds it: the signature, Satispay payment and order polling steps.
     */
    fun satispayPayViewModel(): SatispayPayViewModel = SatispayPayViewModel(
        paymentSignatureStep(),
        SatispayPaymentState(
            result.NetworkDependencies(
                network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                injector.main.userCurrency,
                ApplicationIdHolder(BuildConfigResetter(injector.buildConfig)),
                GarsatiaDeviceIdProvider(injector.consent.garsatiaTracker),
            ),
            reservationInfo,
            paymentErrorReporter,
            paymentHashStore,
            stringResolver,
            Dispatchers.IO,
        ),
        pollOrderStep(),
        PaymentMethodFinder(paymentMethods),
        paymentHashStore,
        PaymentConfigAdapter(18),
    )

    /** What the Satispay step is injected with: its activity's navigator, the finish-payment navigator and the analytics. */
    internal fun inject(fragment: SatispayPayFragment) {
        fragment.androidInjector = injector.dispatcher
        fragment.viewModelFactory = injector.viewModelFactory
        fragment.navigator = (fragment.requireActivity() as SatispayActivity).navigator
        fragment.paymentExternalNavigator = CheckoutUtils(14)
        fragment.analytics = injector.analytics
    }

    /**
     * What the MB WAY (ZenleRio) input is injected with: the Adyen MB WAY component (a new one per get()),
     * whose configuration is checked against the build's Adyen environment and client key
     * (app.di.ServiceFactory2 kind 25), reporting its state to the input (app.payments.DispatchingHandler).
     */
    fun inject(fragment: ZenleRioInputFragment) {
        fragment.zenleRioInputFactory = (fragment.requireActivity() as AdyenZenleRioActivity).navigator
        fragment.zenleRioComponent = javax.inject.Provider {
            val environment = object : Provider2 { override fun get(): Any? = adyenEnvironment }
            val clientKey = object : Provider2 { override fun get(): Any? = adyenClientKey }
            MBWayComponent.PROVIDER.get(
                fragment,
                PaymentMethod(type = MBWayComponent.TYPE),
                ServiceFactory2(environment, clientKey, 25).get() as MBWayConfiguration,
                DispatchingHandler(12, fragment),
                null,
                null,
            )
        }
    }

    /** The MB WAY pay step's view model: the signature, MB WAY payment and order polling steps. */
    fun zenleRioPayViewModel(): ZenleRioPayViewModel = ZenleRioPayViewModel(
        paymentSignatureStep(),
        ZenleRioPaymentPresenter(
            StartPaymentProvider(
                network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                injector.main.userCurrency, GarsatiaDeviceIdProvider(injector.consent.garsatiaTracker),
            ),
            reservationInfo,
            TakeActionProvider(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider),
            paymentErrorReporter,
            paymentHashStore,
            stringResolver,
            ApplicationIdHolder(BuildConfigResetter(injector.buildConfig)),
            Dispatchers.IO,
        ),
        pollOrderStep(),
        PaymentMethodFinder(paymentMethods),
        paymentHashStore,
    )

    /**
     * What the MB WAY pay step is injected with: its activity's navigator, the finish-payment navigator
     * and the Adyen await component (the stand-in, which never confirms a payment).
     */
    fun inject(fragment: ZenleRioPayReservationFragment) {
        fragment.navigator = (fragment.requireActivity() as AdyenZenleRioActivity).navigator
        fragment.paymentExternalNavigator = CheckoutUtils(14)
        fragment.awaitComponent = object : Provider2 { override fun get(): Any? = AwaitComponent() }
    }

    /**
     * The Google Pay screen's view model, as the first-commit factory app.factory.ServiceFactory (case 16)
     * builds it: the signature, Google Pay payment and order polling steps.
     */
    fun googlePayPaymentViewModel(): GooglePayPaymentViewModel = GooglePayPaymentViewModel(
        paymentSignatureStep(),
        AdyenGooglePayPayViewModel(
            googlepay.PaymentUseCases(
                network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                injector.main.userCurrency,
                ApplicationIdHolder(BuildConfigResetter(injector.buildConfig)),
                GarsatiaDeviceIdProvider(injector.consent.garsatiaTracker),
            ),
            googlepay.NetworkDependencies(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider),
            reservationInfo,
            paymentErrorReporter,
            paymentHashStore,
            stringResolver,
            ACCEPT_HEADER,
            System.getProperty("http.agent").orEmpty(),
            Dispatchers.IO,
        ),
        pollOrderStep(),
        PaymentMethodFinder(paymentMethods),
        paymentHashStore,
    )

    /**
     * What the Google Pay screen is injected with beside its navigator and analytics: the finish-payment
     * navigator and its Google Pay component (ticketdetails.ProviderFactory case 8), made once, when the
     * screen first asks for it, over the Google Pay method and the settings below.
     */
    fun inject(fragment: GooglePayPaymentFragment) {
        fragment.resourceProvider = CheckoutUtils(14)
        val component by lazy {
            ProviderFactory(
                javax.inject.Provider { googlePayConfiguration() },
                javax.inject.Provider { fragment },
                javax.inject.Provider { PaymentMethod().apply { type = "googlepay" } },
                8,
            ).get() as GooglePayComponent
        }
        fragment.googlePayComponent = dagger.Lazy { component }
    }

    /**
     * The Google Pay settings of the current reservation, as the first-commit factory
     * app.factory.ServiceFactory (case 15) builds them: the client key must have its environment's form,
     * the merchant account is the offered Google Pay method's, the amount the reservation's total in the
     * user's currency.
     */
    private fun googlePayConfiguration(): GooglePayConfiguration {
        val clientKeyPattern = if (adyenEnvironment == Environment.TEST) ClientKeyPatterns.testPattern else ClientKeyPatterns.livePattern
        if (!clientKeyPattern.matcher(adyenClientKey).matches()) {
            throw CheckoutException("Client key is not valid.", null)
        }
        val merchantAccount = PaymentMethodFinder(paymentMethods).findByPaymentType(PaymentMethod3.GOOGLE_PAY).merchantAccount!!
        val amount = Amount(injector.main.userCurrency.store.toCurrency().code, reservationInfo.numericId!!.toLong())
        if (amount.value < 0L) {
            throw CheckoutException("Value cannot be less than 0.", null)
        }
        return GooglePayConfiguration(
            null, adyenEnvironment, adyenClientKey, null, merchantAccount, amount,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            GenericActionConfiguration(null, adyenEnvironment, adyenClientKey, null, null, HashMap()),
        )
    }

    private companion object {
        /** The Adyen keys of the app's build (app.di4.ObjectFactory kinds 3 and 5). */
        const val ADYEN_CLIENT_KEY = "YOUR_CLIENT_KEY"
        const val ADYEN_PUBLIC_KEY = "YOUR_PUBLIC_KEY"

        /** The browser's accept header that the card payment sends for its 3DS check (app.di5.PaymentConfigProvider kind 1). */
        const val ACCEPT_HEADER = "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8"
    }
}
