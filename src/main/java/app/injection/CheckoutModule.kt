/*
 * Assembles the checkout's collaborators from the AppInjector. Objects owned by other modules are
 * reached through getters that read the injector on every access. This module's own stores are
 * built lazily on the default SharedPreferences under fixed keys. checkoutViewModel,
 * passengerDetailsViewModel and invoiceViewModel build a new model graph on every call, but over
 * those shared stores, so the lasting state sits in the stores and preferences, not in the models.
 * The inject overloads fill an activity's or fragment's fields, and checkoutScreenInjector wraps
 * the CheckoutFragment overload so it can be dispatched by target.
 */
package app.injection

import analytics4.AnalyticsHolder
import app.adapters.ActivityHolder
import app.adapters.PassengerFragment
import app.adapters.ViewTypeAdapter
import app.booking.holder.BookingRepositoryHolder
import app.booking.holder.PaymentRepositoryHolder
import app.booking.store.PassengerRemoteRepository
import app.booking.store.PassengerTripWriter
import app.booking.store.ReservationTokenReader
import app.booking.store.SmsNotificationsStoreHolder
import app.booking2.PassengerSuggestionMapper
import app.passenger2.PassengerRepository
import app.booking2.PassengerSyncUseCase
import app.config4.AppFlavorResolver
import app.eligibility.ChildrenConsentCheck
import app.eligibility.ChildrenConsentRef
import app.eligibility.GreatBritainRouteCheck
import app.eligibility.TravelEligibilityCheck
import app.eligibility.UkTravelConsentRef
import app.eligibility.UkTravelConsentWrapper
import app.factory.CallbackAdapter
import app.phone2.CountryCodeExtractor
import app.phone2.CountryIsoExtractor
import app.phone2.NationalNumberExtractor
import app.phone2.PhoneNumberInfoParser
import app.tracking.TrackingHelper
import app.ui.reference.ReferenceInvoker
import checkout.passenger.ContactInfoUiModelFactory
import checkout.passenger.PassengerCyvoTraModelFactory
import checkout.passenger.PassengerDetailsUiModelFactory
import checkout.passenger.PassengerDetailsViewModel
import consent6.ChildrenCyvoTraModelFactory
import consent6.UkTravelCyvoTraModelFactory
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import reservation.payment.BookingRepository
import reservation.payment.RemainingCapacity
import ancillary.AncillaryDisplayTracker
import ancillary.AncillaryImpressionTracker
import android.app.Application
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import app.booking.store.ChileChecker
import app.booking.store.ConsentStoreHolder
import app.booking.store.ConsentStoreWrapper
import app.booking.store.InvoiceRemoteStoreHolder
import app.booking.store.PassengerLocalStoreProvider
import app.booking.store.PassengerTripsReader
import app.booking.store.PaymentMethodResolver
import app.booking.store.PaymentMethodSaver
import app.booking.store.ReservationAltTokenReader
import app.booking.store.ReservationStoreAccessor
import app.booking.store.ReservationStoreHolder
import app.booking.store.ReservationStoreHolder2
import app.booking.store.ReservationStoreProvider
import app.booking.store.ReservationStoreReader
import app.booking.store.ReservationStoreWrapper
import app.booking.store.ReservationStoreWriter
import app.booking.store.TripFormChecker
import app.booking.store.TurkishFormHolder
import app.booking2.OptionsLoader
import app.booking2.ProviderHolder
import app.booking2.SearchDependencies
import app.booking2.SmsNotificationsHelper
import app.booking2.UseCaseDependencies
import app.carrier2.CarrierItemState
import app.carrier2.ResponseHolder
import app.cart2.CartResultMapper
import app.cart4.CartItemHolder
import app.cart4.CartSummaryViewModel
import app.cart4.DonationUiModel
import app.cart4.FormattedPriceUiModel
import app.cart4.HtmlPriceUiModel
import app.cart4.ParcelMeasure
import app.cart4.VoucherUiModel
import app.cart6.CheckoutFragment
import app.checkout.support.MultiActionHolder
import app.checkout2.InvoiceDataShortInformation
import app.checkout2.InvoiceFormState
import app.checkout2.InvoiceTexts
import app.checkout2.PaymentMethodsViewModel
import app.checkout2.PaymentSummaryHandler
import app.checkout2.PaymentViewModel
import app.checkout4.CurrencyMapper
import app.cart.CartTrackerFactory
import app.checkout5.CheckoutMapper
import app.checkout5.CheckoutUtils
import app.config.ConfigCache
import app.config4.CountryNameProvider
import app.consent.ConsentClient
import app.consent.ConsentDependencies
import app.consent.ConsentHolder
import app.context.ContextHolder
import app.context.CountryCodeResolver
import app.core.WelvoLiaAlarmScheduler
import app.core.misc.IdGenerator
import app.coroutine.state.TripDetailsRepository
import app.factory.DonationViewModel
import app.coroutine2.CartReservationRelease
import app.coroutine2.ReservationRelease
import app.factory.ExtraLuggageState
import app.factory.ExtrasUiModel
import app.factory.LuggageAllowanceViewModel
import app.factory.PriceLabels
import app.factory.QuantityPriceFormatter
import app.factory.SmsReservationViewModel
import app.links2.HtmlLinkifier
import app.mapping.BraroBexConnections
import app.objects.ErrorStateHolder
import app.operator.OperatorTextBuilder
import app.payment.issuer.IssuerMapper
import app.payment2.PaymentCreditCardRepository
import app.payment2.PaymentDependencies
import app.payment2.PaymentMethodHolder
import app.payment2.PaymentMethodMapper
import app.payment2.PaymentSettings
import app.payment2.PaypalRepository
import app.payment2.PersonDetailsStore
import app.payment3.ExpirationDateFormatter
import app.paymentprefs.ExcludedPaymentsPreference
import app.paymentprefs.PersonInvoiceStore
import app.paymentprefs.SelectedRecentPaymentPreference
import app.phone.PhoneNumberHolder
import app.phone2.PhoneNumberFormatter
import app.pkginfo.PackageLookup
import app.postbooking.PolandRouteCheck
import app.prefs.CurrencyPreference
import app.state3.VoucherViewModel
import app.terms.TermsAndConditionsViewModel
import app.terms.TermsLinkFormatter
import app.text.LocaleProvider2
import app.text.SurfaceSpanFormatter
import app.ui.DecimalFormatter
import app.ui.state.NoOpTracker
import app.ui.state.Registry
import app.welvolia.CloseFlowAction
import app.welvolia.WelvoLiaLifecycleCallbacks
import cart.CartProvider
import cart.CartRegistry
import cart.CartSyncer
import cart.SearchCache
import cart.VoucherCartSyncer
import checkout.CheckoutViewModel
import checkout.analytics.AnalyticsDependencies
import checkout2.BuyButtonClickTracker
import checkout2.BuyButtonErrorTracker
import checkout2.CheckoutEvents
import checkout2.CheckoutValidTracker
import com.google.i18n.phonenumbers.PhoneNumberUtil
import consent6.ConsentItemUiModelFactory
import consent6.ConsentLabelFormatter
import consent6.ConsentsViewModel
import consent6.PhoneNumberUiModelFactory
import credentials.IsCredentialsCorrectUseCase
import di.provider.Provider2
import injection.ActivityInjector
import injection.Factory
import kotlinx.coroutines.Dispatchers
import passenger.PassengerCardUiModel
import payment3.AdyenCreditCardPaymentDataHolder
import payment3.AvailablePaymentMethods
import payment3.GetRecentAdyenCreditCardSavedPaymentSummary
import payment3.GetRecentPayPalSavedPaymentSummary
import payment3.InvoiceAvailability
import payment3.InvoiceStoreHolder
import payment3.PaymentMethodRemoteStore
import payment3.PaymentMethodSelector2
import payment3.PaymentMethodsLister
import payment3.PaymentMethodsRepository
import payment3.PaymentMethodsUseCase
import payment3.SavedPaymentSummaryProvider
import payment3.UserLocation
import payment3.ZenleRioEligibility
import paymentselection.CompositionLocalHolder
import preferences.SmsNotificationsPreference
import price.PriceFormatter
import price.HtmlPriceFormatter
import reservation.payment.DisplayModePreference
import de.braberio.storage.entity.LocalSmsNotificationsData
import reservation.payment.PhoneNumberPreference
import reservation.payment.ReservationPaymentIdStore
import reservation.payment.TicketTypesPreference
import search.prefs.LongNameLookup
import search.prefs.ShortNameLookup
import seatreservation.SeatReservationDependencies
import seatreservation.SeatReservationViewModel
import storage.preferences.VoucherCodePreference
import theme.StringResolver
import theme.ThemeColorResolver
import java.text.NumberFormat
import java.util.Locale

/**
 * The checkout's part of the object graph: the cart and reservation stores, the passenger, payment,
 * consent and terms steps, and CheckoutViewModel built from them; and the injector of the checkout
 * screen (CheckoutFragment), which no first-commit injector fills.
 */
class CheckoutModule(private val application: Application, private val injector: AppInjector) {

    /**
     * Every preference-backed store in this module is built on this one instance. Two stores built
     * on the same key read and write the same value, as the two voucher_code clients of the
     * payment card do.
     */
    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    /**
     * These are custom getters, not stored values. Each access reads through the injector, so
     * nothing is captured when the module is constructed.
     */
    private val analytics get() = injector.analytics
    private val serializer get() = injector.network.serializer
    private val remoteConfig get() = injector.remoteConfig
    /**
     * Read from the main module on each access, then handed to the remote cart, seat, tracking and
     * analytics models.
     */
    private val currencyStore get() = injector.main.userCurrency
    /**
     * Created on first use and then shared by every model built here.
     */
    private val stringResolver by lazy { StringResolver(application) }
    /**
     * Built eagerly, with the argument 3 as it stands, and shared by every model in this module
     * that takes it.
     */
    private val noOpTracker = NoOpTracker(3)

    /** The current reservation and the checkout's stored answers (the finished payment's store). */
    val reservationStore get() = injector.webOrder.reservationStore

    /** Tells the checkout's cards of each loaded cart: the search cart's listeners. */
    val cartUpdated: CartRegistry get() = injector.searchResults.cartRegistry

    /** The cart of the current reservation: the one the search results fill. */
    val cartStore: ConsentHolder get() = injector.searchResults.cartHolder

    /** The passengers' trips and the passenger form's display mode, as the passenger step stored them. */
    val passengerStore: OptionsLoader by lazy {
        // Lazy, so one instance exists. Every passenger reader, writer, checker and local store
        // provider in this module wraps this object, so what PassengerTripWriter saves under
        // "trip_passengers" is what PassengerTripsReader and ChileChecker later read.
        OptionsLoader(
            TicketTypesPreference(preferences, "trip_passengers", serializer),
            DisplayModePreference(preferences, "passenger_display_mode"),
            IsCredentialsCorrectUseCase(),
        )
    }

    /** The prices' number format (the currency's pattern is applied to it on each format). */
    private fun decimalFormatter(): DecimalFormatter =
        DecimalFormatter().apply { numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault()) }

    /**
     * priceFormatter and htmlPriceFormatter each get their own DecimalFormatter, because
     * decimalFormatter() returns a new instance per call. Its currency instance uses the default
     * locale as it is at first access.
     */
    val priceFormatter: PriceFormatter by lazy {
        PriceFormatter(decimalFormatter(), CurrencyMapper(injector.configuration.currencies))
    }
    /**
     * Used only by the row models inside CartSummaryViewModel.
     */
    private val htmlPriceFormatter by lazy {
        HtmlPriceFormatter(decimalFormatter(), CurrencyMapper(injector.configuration.currencies))
    }

    /**
     * One linkifier serves the invoice texts, consent labels, terms link and both consent model
     * factories, and it opens links through the main module's custom tabs launcher.
     */
    private val htmlLinkifier by lazy { HtmlLinkifier(injector.main.customTabsLauncher) }

    /** The backend's cart: reserving the trips, adding and removing vouchers. */
    val remoteCartStore: ConsentDependencies by lazy {
        // Because of the lazy, the network module's four request objects are read once, at first
        // access, and kept for every later use of the remote cart.
        val network = injector.network
        ConsentDependencies(
            network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
            currencyStore, CartResultMapper(network.errorStringProvider),
        )
    }

    /** Ends the reservation's flow: its expiry alarm, notification and cart (the search cart's). */
    val closeFlow: CloseFlowAction get() = injector.searchResults.closeFlow

    // The stored payment choices.
    private val paymentSettings by lazy { PaymentSettings(preferences) }
    /**
     * Shared by the lister, selector, saver, payment methods use case and repository, so they all
     * work over the same stored payment settings and config cache.
     */
    private val paymentMethodMapper by lazy {
        PaymentMethodMapper(ConfigCache(preferences, injector.network.moshi), IssuerMapper(preferences), paymentSettings)
    }
    private val recentPaymentId by lazy {
        // Stored under "selected_recent_payment_id" and used only by PaymentMethodsUseCase when
        // the method list is built.
        PaymentMethodHolder(SelectedRecentPaymentPreference(preferences, "selected_recent_payment_id", mask = 1))
    }
    /**
     * The single selection object. The resolver, invoice form, payment methods use case, payment
     * methods view model and both buy trackers all hold this instance, so a choice made through
     * one is seen by all the others.
     */
    private val selectedPaymentMethod by lazy { PaymentMethodSelector2(paymentMethodMapper) }
    /**
     * Shared by the resolver and PaymentMethodSaver, so both work on the same stored reservation
     * payment id.
     */
    private val reservationSavedPayment by lazy { ProviderHolder(ReservationPaymentIdStore(preferences)) }
    /**
     * Public because CheckoutFragment receives it as goToPayment. The payment view model, payment
     * summary handler and buy click tracker take this same instance.
     */
    val paymentMethodResolver: PaymentMethodResolver by lazy {
        PaymentMethodResolver(selectedPaymentMethod, reservationSavedPayment)
    }
    /**
     * The card and PayPal repositories share paymentSettings with the mapper. Each one is built
     * once over its DAO and handed to every payment collaborator that needs saved methods.
     */
    private val creditCards by lazy { PaymentCreditCardRepository(injector.database.paymentCreditCardDao, paymentSettings) }
    private val payPalPayments by lazy { PaypalRepository(injector.database.payPalPaymentDao, paymentSettings) }
    /**
     * The invoice answers, kept under "need_invoice" plus the shared preferences. The invoice form
     * state, availability, both store holders and InvoiceViewModel all wrap this one store.
     */
    private val invoiceStore by lazy { PersonDetailsStore(PersonInvoiceStore(preferences, "need_invoice", mask = 0), preferences) }

    /**
     * Whether Google Pay can be offered: the payments' one readiness check, which the payment method
     * picker runs (Play services, then the wallet's isReadyToPay) and the method list reads.
     */
    private val googlePayAvailability get() = injector.payments.googlePayAvailability

    /**
     * Builds a new payment card graph on each call, but over the module's lazily shared mapper,
     * selection, repositories, invoice store and voucher preference, so two models built here
     * operate on the same persisted state. The voucher syncer and the view model each get their
     * own ConsentClient, both on the "voucher_code" key.
     */
    private fun paymentMethodsViewModel(): PaymentMethodsViewModel {
        val network = injector.network
        // One AnalyticsHolder is shared by the payment view model, the payment methods use case
        // and the remote payment dependencies.
        val tracker = AnalyticsHolder(analytics)
        // The same lister serves both PaymentViewModel and AvailablePaymentMethods.
        val lister = PaymentMethodsLister(paymentMethodMapper)
        val countryName = CountryNameProvider(LocaleProvider2(stringResolver))
        // Gives the invoice form, through TurkishFormHolder, read access to the passenger step's
        // stored form.
        val passengerForm = PassengerLocalStoreProvider(passengerStore)
        return PaymentMethodsViewModel(
            PaymentViewModel(
                tracker,
                AdyenCreditCardPaymentDataHolder(creditCards),
                lister,
                paymentMethodResolver,
                CompositionLocalHolder(creditCards, payPalPayments),
                SavedPaymentSummaryProvider(
                    GetRecentAdyenCreditCardSavedPaymentSummary(creditCards),
                    GetRecentPayPalSavedPaymentSummary(payPalPayments),
                ),
                PaymentMethodSaver(paymentMethodMapper, reservationSavedPayment),
                googlePayAvailability,
                InvoiceTexts(stringResolver, noOpTracker, SurfaceSpanFormatter(ThemeColorResolver(application)), htmlLinkifier),
                Dispatchers.IO,
            ),
            PaymentSummaryHandler(
                paymentMethodResolver,
                ReservationStoreHolder2(reservationStore),
                ReservationStoreWriter(reservationStore),
                noOpTracker,
            ),
            InvoiceFormState(
                TurkishFormHolder(passengerForm),
                InvoiceAvailability(invoiceStore),
                InvoiceStoreHolder(invoiceStore),
                selectedPaymentMethod,
                InvoiceDataShortInformation(app.booking.store.InvoiceStoreHolder(invoiceStore), countryName),
                invoiceStore,
                InvoiceRemoteStoreHolder(
                    SearchDependencies(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider),
                ),
            ),
            VoucherViewModel(
                CartSyncer(remoteCartStore, cartStore, closeFlow),
                VoucherCartSyncer(remoteCartStore, ConsentClient(VoucherCodePreference(preferences, "voucher_code")), cartStore, closeFlow),
                ConsentClient(VoucherCodePreference(preferences, "voucher_code")),
                analytics,
                Dispatchers.IO,
            ),
            reservationStore,
            PaymentMethodRemoteStore(
                PaymentDependencies(
                    network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                    ExcludedPaymentsPreference(preferences, "excluded_payments", mask = 2),
                    ZenleRioEligibility(UserLocation(CountryCodeResolver(ContextHolder(application)))),
                    PaymentMethodsUseCase(paymentMethodMapper, recentPaymentId, selectedPaymentMethod, googlePayAvailability, remoteConfig, tracker),
                    PaymentMethodsRepository(paymentMethodMapper),
                    tracker,
                ),
            ),
            selectedPaymentMethod,
            stringResolver,
            remoteConfig,
            AvailablePaymentMethods(creditCards, payPalPayments, lister),
            Dispatchers.IO,
        )
    }

    /**
     * Returns a new helper on each call. Its data persists under "sms_notifications_data" and
     * "phone_number", so every instance reads the same saved values. passengerDetailsViewModel
     * builds one and passes it twice, while smsReservationViewModel builds its own.
     */
    private fun smsNotificationsHelper() = SmsNotificationsHelper(
        SmsNotificationsPreference(
            CurrencyPreference(preferences, "sms_notifications_data", serializer, LocalSmsNotificationsData::class.java),
        ),
        PhoneNumberPreference(preferences, "phone_number"),
        PhoneNumberUtil.getInstance(),
    )

    /**
     * PhoneNumberUtil.getInstance returns libphonenumber's shared instance, so the formatter and
     * the holder use the same metadata.
     */
    private fun phoneNumberUiModelFactory(): PhoneNumberUiModelFactory {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        return PhoneNumberUiModelFactory(
            stringResolver,
            PhoneNumberFormatter(phoneNumberUtil),
            PhoneNumberHolder(phoneNumberUtil),
            CheckoutUtils(0),
        )
    }

    /** The checkout's SMS reservation row (Chile forms): the phone number the reservation is sent to. */
    private fun smsReservationViewModel() = SmsReservationViewModel(
        ReservationStoreProvider(reservationStore),
        ReservationStoreReader(reservationStore),
        ChileChecker(passengerStore),
        ReservationStoreAccessor(reservationStore),
        ReservationAltTokenReader(reservationStore),
        smsNotificationsHelper(),
        phoneNumberUiModelFactory(),
    )

    /** The extras card's donation row: the donation goes into the reservation and out of it on the backend's cart. */
    private fun donationViewModel(): DonationViewModel {
        // Read once per call, so both reservation releases are built from the same network module.
        val network = injector.network
        // Called once, so ReservationRelease and CartReservationRelease receive the same request
        // object.
        val cartRequests = network.cartRequests()
        return DonationViewModel(
            ReservationRelease(cartRequests, cartStore, closeFlow),
            CartReservationRelease(cartRequests, cartStore, closeFlow),
            priceFormatter,
            stringResolver,
            Dispatchers.IO,
        )
    }

    private fun extrasUiModel(): ExtrasUiModel {
        // This ChileChecker serves the luggage row only. smsReservationViewModel builds its own,
        // over the same passengerStore.
        val chileChecker = ChileChecker(passengerStore)
        return ExtrasUiModel(
            LuggageAllowanceViewModel(stringResolver, chileChecker),
            ExtraLuggageState(
                PriceLabels(stringResolver, priceFormatter, noOpTracker),
                QuantityPriceFormatter(application, priceFormatter),
            ),
            donationViewModel(),
            smsReservationViewModel(),
        )
    }

    /** The checkout screen's state, with the models of its cards (a new one for each screen). */
    fun checkoutViewModel(): CheckoutViewModel {
        // The consents' requests (UseCaseDependencies): app.cart.CartTrackerFactory's id 2.
        val network = injector.network
        // Each Provider2 defers its lookup until the factory calls get, so WorkManager and the
        // network objects are resolved then, not here. The result is cast with as, so if the
        // factory returns another type for this id, the call fails with a ClassCastException. The
        // wrapper and holder of the consents model share the resulting object.
        val consentStore = CartTrackerFactory(
            null,
            object : Provider2 { override fun get(): Any? = WorkManager.getInstance(application) },
            object : Provider2 { override fun get(): Any? = network.remoteApi },
            object : Provider2 { override fun get(): Any? = network.connectionChecker },
            object : Provider2 { override fun get(): Any? = network.converterFactory },
            object : Provider2 { override fun get(): Any? = network.errorStringProvider },
            2,
        ).get() as UseCaseDependencies
        // Read once and shared by the long-name and short-name lookups and the analytics
        // dependencies.
        val searchPreferences = injector.search.searchPreferences
        // Every card model is created anew for this view model. Those that touch shared state
        // reach it through the module's shared objects (cartStore, reservationStore,
        // passengerStore and the payment selection), so calling this twice yields two models over
        // one reservation.
        return CheckoutViewModel(
            PassengerCardUiModel(PassengerTripsReader(passengerStore), passengerSync(), CartProvider(cartStore), Dispatchers.IO),
            SeatReservationViewModel(
                stringResolver,
                analytics,
                SeatReservationDependencies(application, stringResolver, priceFormatter, noOpTracker),
                CheckoutMapper(8),
                currencyStore,
            ),
            extrasUiModel(),
            paymentMethodsViewModel(),
            ConsentsViewModel(
                ConsentItemUiModelFactory(ConsentLabelFormatter(htmlLinkifier)),
                TripFormChecker(PolandRouteCheck(4), PassengerLocalStoreProvider(passengerStore), remoteConfig),
                ConsentStoreWrapper(consentStore),
                ConsentStoreHolder(consentStore),
                Dispatchers.IO,
            ),
            TermsAndConditionsViewModel(
                ReservationStoreWrapper(reservationStore),
                ReservationStoreHolder(reservationStore),
                TermsLinkFormatter(htmlLinkifier),
                stringResolver,
            ),
            CartSummaryViewModel(
                cartStore,
                CartItemHolder(
                    htmlPriceFormatter,
                    Registry(28, 0),
                    // The trip times' strings: the first-commit provider of kind 9 (a StringResolver of the context).
                    ParcelMeasure(ParcelMeasure.Component(app.telneno.DependencyProvider(object : Provider2 {
                        // Hands the Application itself to the provider as the context, on every
                        // get.
                        override fun get(): Any = application
                    }, 9))),
                    stringResolver,
                ),
                DonationUiModel(htmlPriceFormatter, stringResolver),
                HtmlPriceUiModel(htmlPriceFormatter),
                VoucherUiModel(htmlPriceFormatter),
                FormattedPriceUiModel(priceFormatter),
            ),
            CheckoutEvents(
                priceFormatter,
                BuyButtonClickTracker(analytics, selectedPaymentMethod, paymentMethodResolver, currencyStore, serializer),
                BuyButtonErrorTracker(analytics),
                CheckoutValidTracker(analytics, selectedPaymentMethod, serializer),
            ),
            ErrorStateHolder(),
            CarrierItemState(
                ResponseHolder(IdGenerator({ OperatorTextBuilder(application) }, { stringResolver })),
                stringResolver,
            ),
            injector.searchResults.searchCache,
            cartUpdated,
            CartProvider(cartStore),
            TripDetailsRepository(injector.search.searchRequestDependencies),
            BraroBexConnections(21),
            reservationStore,
            remoteConfig,
            AncillaryDisplayTracker(analytics),
            AncillaryImpressionTracker(analytics, currencyStore, CheckoutMapper(8)),
            AnalyticsDependencies(
                currencyStore,
                LongNameLookup(searchPreferences),
                ShortNameLookup(searchPreferences),
                searchPreferences,
                analytics,
                injector.webOrder.adjustEventKeyProvider,
                CountryNameProvider(LocaleProvider2(stringResolver)),
            ),
            stringResolver,
            Dispatchers.IO,
        )
    }

    /**
     * The passenger step's state (PassengerActivity's PassengerFragment): the reservation contact, one
     * form per passenger of the stored trips, the children and UK travel consents, and the save.
     */
    fun passengerDetailsViewModel(): PassengerDetailsViewModel {
        // One search preferences object feeds the children eligibility check and the UK route
        // check.
        val searchPreferences = injector.search.searchPreferences
        // The three extractors of the phone parser share this one instance.
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        val smsNotifications = smsNotificationsHelper()
        // The contact's phone row picks its country through the SMS reservation row's picker event.
        val smsReservation = smsReservationViewModel()
        // Each consent keeps its own preference key and is wrapped once. The check, ref and
        // wrapper then share that store, so a consent saved through one is read by the others.
        val childrenConsentStore = BookingRepositoryHolder(BookingRepository(preferences, "children_consent"))
        val ukTravelConsentStore = PaymentRepositoryHolder(RemainingCapacity(preferences, "uk_travel_consent"))
        // Passed as the view model's writer. passengerSync builds its own PassengerTripWriter over
        // the same passengerStore.
        val passengerTrips = PassengerTripWriter(passengerStore)
        // One flavor resolver, built on the injector's build config, serves the contact factory
        // and the children eligibility check.
        val flavor = AppFlavorResolver(injector.buildConfig)
        // The CallbackAdapter forwards the contact row's country picker to smsReservation's
        // onPhoneNumberCountrySelection. It names that method and its JVM signature as strings, so
        // both strings must stay in step with SmsReservationViewModel's method.
        return PassengerDetailsViewModel(
            ContactInfoUiModelFactory(
                ReservationTokenReader(reservationStore),
                ReservationAltTokenReader(reservationStore),
                ChileChecker(passengerStore),
                phoneNumberUiModelFactory(),
                PhoneNumberInfoParser(
                    CountryIsoExtractor(phoneNumberUtil), CountryCodeExtractor(phoneNumberUtil), NationalNumberExtractor(phoneNumberUtil),
                ),
                SmsNotificationsStoreHolder(smsNotifications),
                CallbackAdapter(
                    1, smsReservation, SmsReservationViewModel::class.java,
                    "onPhoneNumberCountrySelection", "onPhoneNumberCountrySelection(Lkotlin/jvm/functions/Function1;)V", 0, 0,
                ),
                flavor,
                smsNotifications,
                ReservationStoreAccessor(reservationStore),
                analytics,
                serializer,
                Dispatchers.IO,
            ),
            PassengerDetailsUiModelFactory(
                stringResolver, PassengerRepository(injector.database.passengerSuggestionDao), Dispatchers.IO,
                injector.orders.appCoroutineScope,
            ),
            PassengerCyvoTraModelFactory(
                ChildrenCyvoTraModelFactory(
                    TravelEligibilityCheck(childrenConsentStore, flavor, searchPreferences, TrackingHelper(0)),
                    ChildrenConsentCheck(childrenConsentStore),
                    ChildrenConsentRef(childrenConsentStore),
                    stringResolver, htmlLinkifier, analytics, serializer, Dispatchers.IO,
                ),
                UkTravelCyvoTraModelFactory(
                    // Kept by the UK travel consent's state, which never calls it.
                    ReferenceInvoker(0, null, Any::class.java, "config", "config()Z", 0, 10),
                    GreatBritainRouteCheck(searchPreferences, cartStore),
                    UkTravelConsentRef(ukTravelConsentStore),
                    UkTravelConsentWrapper(ukTravelConsentStore),
                    stringResolver, htmlLinkifier, analytics, serializer, Dispatchers.IO,
                ),
            ),
            PassengerTripsReader(passengerStore),
            passengerTrips,
            reservationStore,
            analytics,
            PassengerRemoteRepository(passengerSync()),
            serializer,
            Dispatchers.IO,
        )
    }

    /** The reservation's passengers on the backend: fetched into the passengers' store (names from the suggestions where none are saved), and saved. */
    private fun passengerSync(): PassengerSyncUseCase {
        // Returns a new use case on each call, so checkoutViewModel's passenger card and
        // passengerDetailsViewModel's remote repository each get their own. Both write through a
        // PassengerTripWriter over the same passengerStore.
        val network = injector.network
        return PassengerSyncUseCase(
            network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
            PassengerTripWriter(passengerStore), PassengerSuggestionMapper(injector.database.passengerSuggestionDao),
        )
    }

    /**
     * Fills the passenger activity's fields. navigator is a new ActivityHolder bound to this exact
     * activity, so it is set on every injection rather than shared.
     */
    fun inject(activity: PassengerActivity) {
        activity.androidInjector = injector.dispatcher
        activity.viewModelFactory = injector.viewModelFactory
        activity.navigator = ActivityHolder(activity)
    }

    /**
     * requireActivity throws an IllegalStateException if the fragment is not attached. The cast
     * throws if the host is not a PassengerActivity. So call this only once the fragment is
     * attached to that activity.
     */
    fun inject(fragment: PassengerFragment) {
        fragment.androidInjector = injector.dispatcher
        fragment.viewModelFactory = injector.viewModelFactory
        fragment.passengerNavigator = ActivityHolder(fragment.requireActivity() as PassengerActivity)
        // The passengers' forms (item_passenger_form).
        fragment.passengerAdapter = ViewTypeAdapter(0)
        // The same ConsentRunner the module hands to its models, read from the injector at this
        // call.
        fragment.analytics = analytics
    }

    /** The checkout screen's injector: the first-commit maps give CheckoutFragment component.checkoutScreenInjector. */
    val checkoutScreenInjector: Factory = Factory { ActivityInjector { target -> inject(target as CheckoutFragment) } }

    /**
     * goToPayment is the module's shared PaymentMethodResolver, the same instance the checkout's
     * payment card and buy click tracker use.
     */
    fun inject(fragment: CheckoutFragment) {
        fragment.androidInjector = injector.dispatcher
        fragment.viewModelFactory = injector.viewModelFactory
        fragment.checkoutNavigator = PackageLookup(application, 1)
        fragment.analyticsHolder = MultiActionHolder(injector.webOrder.adjustEventKeyProvider)
        fragment.analytics = analytics
        fragment.goToPayment = paymentMethodResolver
    }

    /** The invoice address form (InvoiceActivity with its InvoiceFragment), opened from the payment card; the first-commit injector (y_2) sets nothing. */
    fun invoiceViewModel() = app.checkout3.InvoiceViewModel(invoiceStore, CountryNameProvider(LocaleProvider2(stringResolver)), stringResolver)

    /**
     * navigator wraps this activity instance, so it is rebuilt on each injection.
     */
    fun inject(activity: de.braberio.checkout.ui.payment.InvoiceActivity) {
        activity.androidInjector = injector.dispatcher
        activity.viewModelFactory = injector.viewModelFactory
        activity.navigator = app.checkout2.InvoiceActivityHolder(activity)
    }

    /**
     * Like the passenger fragment, this needs an attached host. requireActivity throws if the
     * fragment is detached, and the cast throws if the host is not an InvoiceActivity.
     */
    fun inject(fragment: app.checkout2.InvoiceFragment) {
        fragment.androidInjector = injector.dispatcher
        fragment.viewModelFactory = injector.viewModelFactory
        fragment.invoiceNavigator = app.checkout2.InvoiceActivityHolder(fragment.requireActivity() as de.braberio.checkout.ui.payment.InvoiceActivity)
        fragment.analytics = analytics
    }
}
