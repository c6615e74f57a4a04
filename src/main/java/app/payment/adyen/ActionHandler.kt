/*
 * Routes one-argument callbacks from observers, flows, dialogs and serializer builders to the
 * object each one acts on, and picks the work by the integer selector fixed at construction. Each
 * invoke call casts its argument and the stored target to the types that selector expects, so
 * pairing a selector with the wrong target or value throws ClassCastException. The cases cover
 * several areas: payment-method screens and their results, deep-link redirects, observable flags
 * that track analytics or change loading state, and building or describing kotlinx.serialization
 * descriptors. Selectors 6, 14 and 18 return a computed value and every other case returns Unit.
 * Any selector outside 0 to 28 goes to the recent-payment cancel case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment.adyen

import app.provider.ProviderHolder as AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.onlinebankingpl.OnlineBankingPLComponent as PolishBankingComponent
import booking.BookingInput
import callbacks.ComponentCallbackHandler
import checkout.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import connectivity.ConnectivityState
import converters.BookingConverters
import app.country.ui.CountryPickerFragment
import app.adapters.PassengerResultListener as CountryResultListener
import de.braberio.activity.MainActivity
import de.braberio.checkout.ui.finishpayment.FinishPaymentActivity
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity
import de.braberio.deeplink.ui.RedirectActivity
import de.braberio.hybrid.ui.webbooking.TrampolineTrustedWebActivity
import de.braberio.orders.ui.mytickets.FindTicketActivity
import de.braberio.orders.ui.ticketdetails.TicketDetailsActivity
import app.analytics2.Booking
import app.analytics2.External
import app.analytics2.ImportTicket
import app.analytics2.InvoiceDownload
import app.analytics2.NoOp
import app.analytics2.Rti
import app.analytics2.Search
import app.analytics2.TicketDetails
import app.analytics2.TripNotFound
import app.analytics2.WebOrder
import app.analytics2.WebPaymentWaiting
import app.booking3.SearchCriteriaMapper
import app.deeplink.BookingTabRedirector
import app.deeplink.CompletedState
import app.deeplink.DeepLinkData
import app.deeplink.LoadingState
import app.deeplink.NavigateToDeepLink
import app.deeplink.RedirectState
import app.deeplink.appRouting
import app.dialog.ActionDialog as ConfirmationDialog
import dialogs.DialogAction
import dialogs.PrimaryButtonClicked
import dialogs.SecondaryButtonClicked
import app.event.ConsumableEvent as Event
import externalpayment.ExternalPaymentFragment
import androidx.fragment.app.setFragmentResultListener
import home.DismissFlag
import home.HomeLoadingObserver
import app.tripdetails.TripDetailsViewModel as HomeScreenTracking
import app.tripdetails.StationVisibilityTracker as HomeTracking
import app.tripdetails.SingleTripCondition as ShownFlag
import app.checkout2.InvoiceFragment
import app.checkout2.PaymentSummaryHandler as InvoiceStorageObserver
import app.checkout2.PaymentMethodData as PaymentMethodState
import app.checkout2.PaymentMethodsViewModel as PaymentSelectionObserver
import app.checkout2.PaymentViewModel as PaysafeObserver
import app.checkout2.Placeholder as ScrollToVatNumber
import app.checkout2.InvoiceFormState as VatNumberObserver
import app.checkout3.CloseResult as CloseInvoice
import app.checkout3.EmptyDestination as ConfirmDiscard
import app.checkout3.Destination as InvoiceEvent
import app.checkout3.GoToCountryPicker as PickCountry
import kotlinx.serialization.json.JsonEncoder as TreeEncoder
import app.image.KeyboardHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement
import mapping.BookingResultMapper
import app.notifications.NotificationType
import androidx.databinding.ObservableBoolean as ObservableFlag
import androidx.databinding.ObservableInt as ObservableNumber
import androidx.databinding.ObservableField as ObservableValue
import app.payment5.PaymentMethod3 as PaymentType
import app.payment5.SavedPaymentSummary as RecentPaymentInfo
import app.home.UiModel as PaymentMethodItem
import app.home.PaymentTypeUiModel as PaymentMethodOption
import app.home.PaymentAdapter as PaymentMethodsAdapter
import app.home.RecentPaymentUiModel as RecentPaymentOption
import paymentrequest.ExternalPaymentRequest
import app.payment.payu.PaymentCompleted as OpenExternalPayment
import app.payment.payu.PaymentRedirect as OpenPaymentPage
import app.payment.payu.InterconnectionTransfer as PayUEvent
import app.payment.payu.PayUCreditCardPayReservationFragment as PayUPaymentFragment
import app.payment.payu.PayUPaymentWebViewFragment
import promo.PromoTracking
import app.logging.Logger as ErrorReporter
import app.rti.codec.RtiHelper as RtiIntentFactory
import analytics3.AnalyticsScreen as Screen
import app.searchcart.SearchResultsCartViewModel as SearchViewModel
import app.passenger3.NoSavedPaymentId as NewPaymentDetails
import app.passenger3.NonSavablePayment as PaymentWithoutDetails
import app.passenger3.SavablePayment as SelectedPayment
import app.passenger3.SavedPaymentId as StoredPaymentDetails
import kotlinx.serialization.descriptors.SerialDescriptorImpl as ElementListDescriptor
import kotlinx.serialization.internal.ObjectSerializer as SingletonSerializer
import serializers.CompositeSerializer
import app.city.CityAutocompleteFetch as SearchStationsTask
import app.city.ExploreViewModel as StationSearchViewModel
import toggle.OnDisabledTask
import toggle.OnEnabledTask
import toggle.ToggleObserver
import app.provider.ProviderHolder as UserEvent
import app.provider.ProviderHolder as UserAction
import app.payment.adyen2.WebComponentPaymentFragment as AdyenWebComponentPayReservationFragment

/**
 * One-argument callback whose behaviour is chosen by [selector]; [target] is the object the callback acts on.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class ActionHandler(@JvmField val selector: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    /**
     * Casts value and target as the selector requires and does that case's work. It ends with Unit
     * unless the case returned a value earlier, so callers that ignore the result may use any
     * selector.
     */
    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                // The online-banking result is either method details, which open the web component
                // screen, or the payment method itself, which builds the inline component. A
                // result of any other subtype does nothing.
                val event = value as PaymentMethodResult
                val fragment = target as OnlineBankingPlFragment
                when (event) {
                    is PaymentMethodDetailsSuccess -> {
                        val navigator = fragment.navigator
                        val paymentType = PaymentType.ADYEN_ONLINE_BANKING_PL
                        fragment.getAdyenRedirectUrl.clear()
                        val webComponent = AdyenWebComponentPayReservationFragment()
                        val arguments = Bundle()
                        // The payment type, a fixed return URL and the chosen method details are
                        // placed in the new fragment's arguments before it is shown, so they are
                        // set from its creation.
                        arguments.putSerializable("web_component_payment_type", paymentType)
                        arguments.putString(
                            "web_component_return_url",
                            "examplecheckout://payments.example/onlinebankingpl"
                        )
                        arguments.putParcelable("web_component_payment_method", event.paymentMethodDetails)
                        webComponent.arguments = arguments
                        navigator.showFragment(webComponent, "AdyenWebComponentPayReservationFragment")
                    }
                    is PaymentMethodSuccess -> {
                        val provider = PolishBankingComponent.PROVIDER
                        val configuration = fragment.onlineBankingPLConfiguration
                        val callback = ComponentCallbackHandler(1, fragment)
                        // The provider builds the component for this fragment with its
                        // configuration and the callback handler above; the two trailing nulls are
                        // passed as given. The result is cast to the online-banking component and
                        // attached to the fragment's payment view.
                        val component = provider.get(
                            fragment,
                            event.paymentMethod,
                            configuration,
                            callback,
                            null,
                            null
                        ) as PolishBankingComponent
                        fragment.binding.paymentView.attach(component, fragment)
                    }
                }
            }
            1 -> {
                // While the observer's options are paused, flag changes are dropped, not queued.
                // Otherwise true launches the enabled task and false the disabled task, each as a
                // new coroutine in the observer's scope on its dispatcher.
                val flag = value as ObservableFlag
                val observer = target as ToggleObserver
                if (!observer.options.paused) {
                    val enabled = flag.get()
                    val dispatcher = observer.dispatcher
                    if (enabled) {
                        observer.coroutineScope.launch(dispatcher, block = OnEnabledTask(observer, null))
                    } else {
                        observer.coroutineScope.launch(dispatcher, block = OnDisabledTask(observer, null))
                    }
                }
            }
            2 -> {
                // Passes every field of the request to the external navigator, with the fragment's
                // activity as host. requireActivity throws IllegalStateException if the fragment
                // is not attached.
                val request = value as ExternalPaymentRequest
                val fragment = target as ExternalPaymentFragment
                fragment.paymentExternalNavigator.open(
                    fragment.requireActivity(),
                    request.url,
                    request.method,
                    request.body,
                    request.contentType,
                    request.returnUrl
                )
            }
            3 -> {
                // The home screen event is tracked only when the flag reads true; a false value
                // does nothing.
                val flag = value as ShownFlag
                if (flag.get()) {
                    (target as HomeScreenTracking).analytics.track(AnalyticsEvent(Screen.HOME_SCREEN, 29))
                }
            }
            4 -> {
                // Like case 3, this tracks only on a true flag, here with the bare event code 12.
                val flag = value as ObservableFlag
                if (flag.get()) {
                    (target as HomeTracking).analytics.track(AnalyticsEvent(12))
                }
            }
            5 -> {
                // Once the dismiss flag is true, the view model's loading flag is cleared; a false
                // value leaves loading as it is.
                val flag = value as DismissFlag
                if (flag.get()) {
                    (target as HomeLoadingObserver).viewModel.loading.set(false)
                }
            }
            6 -> {
                // Converts the booking input to its domain form first, then maps it through the
                // delegate and returns that result in place of Unit.
                val input = value as BookingInput
                return (target as BookingResultMapper).delegate.map(BookingConverters.toDomain(input))
            }
            7 -> {
                val flag = value as ObservableFlag
                val state = target as ConnectivityState
                // Offline is kept as the inverse of the observed flag: true sets offline to false
                // and records the user action, false sets offline to true with no tracking.
                state.offline.set(!flag.get())
                if (flag.get()) {
                    state.tracker.track(UserAction(22))
                }
            }
            8 -> {
                // Redirect states drive the deep-link screen: loading hands a null result to the
                // navigator, completed turns the incoming link into link data, and a navigation
                // event opens its destination and then finishes this activity.
                val event = value as RedirectState
                val activity = target as RedirectActivity
                when (event) {
                    is LoadingState -> activity.deepLinkNavigator.handleResult(null)
                    is CompletedState -> {
                        val data = activity.intent.data
                        // With no link data there is nothing to route, so the activity closes at
                        // once.
                        if (data == null) {
                            activity.finish()
                        } else {
                            // The link is passed on first only when the dependency factory and its
                            // instance are both present; the safe calls skip it otherwise.
                            activity.dependencyFactory?.adjustInstance?.appWillOpenUrl(data)
                            // The binding must have its view model set by now, because the !!
                            // throws NullPointerException on null.
                            val viewModel = activity.binding.viewModel!!
                            val referrer = activity.referrer
                            // Reads the same extra key that openInBrowser writes, so the browser
                            // that sent the link is kept in the link data.
                            val browserPackage = activity.intent.getStringExtra("com.android.browser.application_id")
                            val queryParameters = LinkedHashMap<String, String>()
                            // Builds the map in the link's own order. A name whose value comes
                            // back null is reported and left out, so the link data never carries a null
                            // value. A repeated name contributes only the value returned by
                            // getQueryParameter.
                            for (name in data.queryParameterNames) {
                                val parameter = data.getQueryParameter(name)
                                if (parameter != null) {
                                    queryParameters[name] = parameter
                                } else {
                                    ErrorReporter.report(
                                        IllegalArgumentException(
                                            "Query parameter does not have a value. Scheme: " + data.scheme +
                                                " Path: " + data.path + " Parameter: " + name
                                        )
                                    )
                                }
                            }
                            // An empty referrer Uri is treated the same as no referrer, so
                            // the link data gets null rather than an empty string.
                            val referrerUrl = if (referrer == null || referrer == Uri.EMPTY) null else referrer.toString()
                            val link = data.toString()
                            // Scheme and host are required: a link missing either throws at these
                            // !! checks. The fragment, unlike them, may be null.
                            val scheme = data.scheme!!
                            val host = data.host!!
                            val pathSegments = data.pathSegments
                            val fragment = data.fragment
                            val linkData = DeepLinkData(
                                queryParameters,
                                link,
                                scheme,
                                host,
                                pathSegments,
                                fragment,
                                referrerUrl,
                                browserPackage
                            )
                            // Routing runs in the view model's scope on its dispatcher, so it is
                            // cancelled with the view model and this callback returns without
                            // waiting for it.
                            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                                viewModel.appRouting(linkData)
                            }
                        }
                    }
                    is NavigateToDeepLink -> {
                        // The navigator's activity is the context for every intent below; the
                        // redirect activity itself is finished separately after the destination is
                        // handled.
                        val navigator = activity.deepLinkNavigator
                        val host = navigator.activity
                        when (val destination = event.destination) {
                            is Search -> {
                                // The mapped criteria are saved before navigating, so the stored
                                // search state already matches the booking screen that opens.
                                val redirector = navigator.callback as BookingTabRedirector
                                val criteria = SearchCriteriaMapper.map(destination.searchCriteria)
                                redirector.preferences.saveState(criteria)
                                redirector.router.navigateToBooking(host, criteria, destination.tripUid)
                            }
                            is ImportTicket -> {
                                // A ticket link opens the find-ticket screen with the ticket's URI
                                // as its only extra.
                                val intent = Intent(host, FindTicketActivity::class.java)
                                intent.putExtra("ticket_uri", destination.uri)
                                host.startActivity(intent)
                            }
                            is WebOrder -> {
                                // An order made on the web opens the finish-payment screen with
                                // its number, download hash, email and phone, marked by web_order
                                // set to true.
                                val intent = Intent(host, FinishPaymentActivity::class.java)
                                intent.putExtra("order_number", destination.orderNumber)
                                intent.putExtra("order_download_hash", destination.orderDownloadHash)
                                intent.putExtra("order_email", destination.email)
                                intent.putExtra("order_phone", destination.phone)
                                intent.putExtra("web_order", true)
                                host.startActivity(intent)
                            }
                            is WebPaymentWaiting -> {
                                val redirector = navigator.callback as BookingTabRedirector
                                val uri = Uri.parse(destination.paymentWaitingDeeplink).buildUpon()
                                    .scheme("https")
                                    .authority(redirector.appContext.getWebBookingHost.getShopHost())
                                    .build()!!
                                val intent = Intent(host, TrampolineTrustedWebActivity::class.java)
                                    .putExtra("URI_PARAM", uri)
                                host.startActivity(intent)
                            }
                            is Booking -> navigator.handleResult(destination.searchCriteria)
                            is External -> openInBrowser(host, destination.uri, destination.browserPackage)
                            // An order's documents open where the link points, in any app that
                            // takes it.
                            is InvoiceDownload -> openInBrowser(host, destination.uri, null)
                            // With nothing to open, the app restarts on the stations tab: NEW_TASK
                            // with CLEAR_TASK drops the activities already in the task, and the
                            // navigator's activity is finished as well.
                            NoOp -> {
                                val intent = Intent(host, MainActivity::class.java)
                                // The tab is passed as its ordinal, so reordering MainActivity.TabPosition
                                // changes which tab opens.
                                intent.putExtra("tab_position", MainActivity.TabPosition.TAB_POSITION_STATIONS.ordinal)
                                host.startActivity(
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                )
                                host.finish()
                            }
                            // A trip that cannot be found restarts the app the same way, on the
                            // my-tickets tab.
                            TripNotFound -> {
                                val intent = Intent(host, MainActivity::class.java)
                                intent.putExtra("tab_position", MainActivity.TabPosition.TAB_POSITION_MYTICKETS.ordinal)
                                host.startActivity(
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                )
                                host.finish()
                            }
                            is TicketDetails -> {
                                // Builds a back stack so that pressing back from ticket details
                                // returns to the main screen on the my-tickets tab. The main
                                // intent clears the existing task first.
                                val builder = TaskStackBuilder.create(host)
                                val mainIntent = Intent(host, MainActivity::class.java)
                                mainIntent.putExtra("tab_position", MainActivity.TabPosition.TAB_POSITION_MYTICKETS.ordinal)
                                builder.addNextIntent(
                                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                )
                                // The notification type is matched by its key. An unknown or
                                // missing key yields null, which is put in the extra as it is.
                                val notificationType = NotificationType.entries
                                    .firstOrNull { it.key == destination.notificationType }
                                val detailsIntent = Intent(host, TicketDetailsActivity::class.java)
                                detailsIntent.putExtra("order_item_uid", destination.orderUid)
                                detailsIntent.putExtra("order_trip_item_uid", destination.tripUid)
                                detailsIntent.putExtra("from_which_notification_enum", notificationType)
                                detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                builder.addNextIntent(detailsIntent)
                                builder.startActivities()
                            }
                            is Rti -> {
                                // Unlike TicketDetails, this stack has no main-screen entry:
                                // ticket details sits under the intent from createRtiIntent, so
                                // back from that screen lands on the details.
                                val builder = TaskStackBuilder.create(host)
                                val detailsIntent = Intent(host, TicketDetailsActivity::class.java)
                                detailsIntent.putExtra("order_item_uid", destination.orderUid)
                                detailsIntent.putExtra("order_trip_item_uid", destination.tripUid)
                                builder.addNextIntent(detailsIntent)
                                builder.addNextIntent(RtiIntentFactory.createRtiIntent(host, destination.tripMetadata, true))
                                builder.startActivities()
                            }
                        }
                        // Runs after every destination, whatever it started, so the redirect
                        // activity never stays on screen once it has navigated.
                        activity.finish()
                    }
                }
            }
            9 -> {
                // A payment-page event opens the web view fragment with the page URL. An
                // external-payment event opens the finish-payment screen with the order id,
                // download hash, method, psp and reservation id.
                val event = value as PayUEvent
                val fragment = target as PayUPaymentFragment
                when (event) {
                    is OpenPaymentPage -> {
                        val navigator = fragment.navigator
                        val paymentUrl = event.paymentUrl
                        val webView = PayUPaymentWebViewFragment()
                        val arguments = Bundle()
                        arguments.putString("pay_u_payment_url", paymentUrl)
                        webView.arguments = arguments
                        // Unlike case 0, this call passes a third argument, true, to showFragment.
                        navigator.showFragment(webView, "PayUPaymentWebViewFragment", true)
                    }
                    is OpenExternalPayment -> {
                        fragment.checkoutUtils.openFinishPayment(
                            fragment.requireActivity(),
                            event.orderId,
                            event.downloadHash,
                            event.paymentMethod,
                            event.psp,
                            event.reservationId
                        )
                        // The PayU flow closes the hosting activity once the order confirmation
                        // is opened.
                        fragment.navigator.activity.finish()
                    }
                }
            }
            10 -> {
                // On a true flag any running search job is cancelled and loading stops. A null job
                // is skipped by the safe call.
                val flag = value as ObservableFlag
                if (flag.get()) {
                    val viewModel = target as SearchViewModel
                    viewModel.searchJob?.cancel(null)
                    viewModel.loadingFlag.set(false)
                }
            }
            11 -> {
                val builder = value as ClassSerialDescriptorBuilder
                // Copies the annotations of the first serializer's descriptor onto the builder, or
                // an empty list when that descriptor is null.
                builder.annotations = (target as CompositeSerializer).first.descriptor?.annotations ?: emptyList()
            }
            12 -> {
                val builder = value as ClassSerialDescriptorBuilder
                // Describes the polymorphic wrapper as two elements: the type name as a String,
                // and the value as a contextual kind named after the base class. For a base class
                // Shape, the value's serial name is kotlinx.serialization.Polymorphic<Shape>.
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" +
                            (target as PolymorphicSerializer<*>).baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                builder.annotations = emptyList()
            }
            13 -> {
                val state = (value as ObservableNumber).get()
                // Only resting states are pushed to the sheet. BottomSheetBehavior rejects
                // DRAGGING and SETTLING in setState with IllegalArgumentException, because those
                // states come from the sheet's own motion.
                if (state != BottomSheetBehavior.STATE_DRAGGING && state != BottomSheetBehavior.STATE_SETTLING) {
                    (target as BottomSheetBehavior<*>).state = state
                }
            }
            14 -> {
                val index = value as Int
                val descriptor = target as ElementListDescriptor
                // Returns a line in the form name: serialName. For example, element 0 named id
                // with a String descriptor gives id: kotlin.String.
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            15 -> {
                val action = value as DialogAction
                val dialog = target as ConfirmationDialog
                // Records which button was pressed before dismissing, so the selection is already
                // set when the dismissal is handled. Any other action leaves the dialog open.
                when (action) {
                    is PrimaryButtonClicked -> {
                        dialog.selection = ConfirmationDialog.Result.PRIMARY_BUTTON_SELECTED
                        dialog.dismiss()
                    }
                    is SecondaryButtonClicked -> {
                        dialog.selection = ConfirmationDialog.Result.SECONDARY_BUTTON_SELECTED
                        dialog.dismiss()
                    }
                }
            }
            16 -> {
                val flag = value as ObservableFlag
                // Tracks the user event code 10 only while the flag reads true.
                if (flag.get()) {
                    (target as PromoTracking).tracker.track(UserEvent(10))
                }
            }
            17 -> {
                val builder = value as ClassSerialDescriptorBuilder
                // The cast only checks the target's type. The object's descriptor always gets an
                // empty annotation list.
                target as SingletonSerializer<*>
                builder.annotations = emptyList()
            }
            18 -> {
                value as Int
                // Same format as case 14, for plugin-generated descriptors: element name, a colon,
                // then the element's serial name.
                return (target as PluginGeneratedSerialDescriptor).getElementName(value) + ": " + target.getElementDescriptor(value).serialName
            }
            19 -> {
                val builder = value as ClassSerialDescriptorBuilder
                val serializer = target as CompositeSerializer
                // Elements take their indices from this order, so first is 0, second 1 and third
                // 2. Second and third are cast to KSerializer and throw if they are anything else.
                builder.element("first", serializer.first.descriptor)
                builder.element("second", (serializer.second as KSerializer<*>).descriptor)
                builder.element("third", (serializer.third as KSerializer<*>).descriptor)
            }
            20 -> {
                val event = value as InvoiceEvent
                val fragment = target as InvoiceFragment
                // Invoice events pick a country, close the screen with a result code, or ask
                // whether to discard changes.
                when (event) {
                    is PickCountry -> {
                        val country = event.onCountrySelect
                        // The result listener is registered before the picker is shown and under
                        // the same request key the picker receives in its arguments, so a listener
                        // is already in place when the chosen country comes back.
                        fragment.setFragmentResultListener(
                            "country_picker_request_key",
                            CountryResultListener(country, fragment, 1)
                        )
                        val invoiceNavigator = fragment.invoiceNavigator
                        val picker = CountryPickerFragment()
                        val arguments = Bundle()
                        arguments.putString("request_key", "country_picker_request_key")
                        // The picker is told to hide dialing codes, since only the country is
                        // needed for the invoice.
                        arguments.putBoolean("show_isd_codes", false)
                        picker.arguments = arguments
                        picker.show(invoiceNavigator.activity.supportFragmentManager, "CountryPickerFragment")
                    }
                    is CloseInvoice -> {
                        val host = fragment.invoiceNavigator.activity
                        // Hides the keyboard for the focused view before finishing. The result
                        // code comes from the event and is sent with no data intent.
                        KeyboardHelper.hideKeyboard(host.currentFocus)
                        host.setResult(event.resultType, null)
                        host.finish()
                    }
                    is ConfirmDiscard -> {
                        val host = fragment.invoiceNavigator.activity
                        // The title is the discard-changes format string filled with the invoice
                        // screen's own title.
                        val title = host.getString(
                            R.string.discard_changes_dialog_title_format,
                            host.getString(R.string.action_bar_title_payment_data_invoice)
                        )
                        val yes = host.getString(R.string.yes_button)
                        val no = host.getString(R.string.no_button)
                        // The same string serves as the dialog's request key and its fragment tag.
                        ConfirmationDialog.newInstance("exit_dialog_request_key", title, yes, no)
                            .show(host.supportFragmentManager, "exit_dialog_request_key")
                    }
                }
            }
            21 -> {
                // The flag is read once, and that one value is used for the store update, the form
                // check and the availability check below.
                val vatRequired = (value as ObservableFlag).get()
                val observer = target as VatNumberObserver
                // The invoice choice is stored first so that the availability check below reads
                // the new choice.
                observer.updateNeedInvoice.invoiceStore.personStore.setNeedInvoice(vatRequired)
                // Opens the invoice form only when a method is chosen, an invoice is wanted and no
                // invoice address is filled in yet.
                if (observer.getSelectedPaymentMethod.getSelectedPaymentMethod() != null && vatRequired && observer.invoiceSummaryLiveData.get().isNullOrBlank()) {
                    // postValue hands the event to the main thread, so this case may run off it.
                    // The event wrapper lets the scroll be consumed only once.
                    observer.needInvoiceState.postValue(Event<Any>(ScrollToVatNumber.INSTANCE))
                }
                // Availability is rechecked on every flag change, whether or not the form opens.
                observer.updateInvoiceAvailability()
            }
            22 -> {
                val observable = value as ObservableValue<*>
                // The observed field must hold a payment state, because the !! throws
                // NullPointerException on null. The summary change comes first and the invoice
                // refresh after it.
                val state = observable.get()!! as PaymentMethodState
                val observer = target as PaymentSelectionObserver
                observer.savePaymentUiModel.onPaymentSummaryChanged(state.paymentMethod)
                // The invoice summary is refreshed after the selection update so it follows the
                // new method.
                observer.invoiceUiModel.updateInvoiceAvailability()
            }
            23 -> {
                val item = value as PaymentMethodItem
                val activity = target as PaymentMethodPickerActivity
                // A new method of the first three types is saved as savable with no stored id, and
                // the next four as non-savable. Either way the type goes back with RESULT_OK. Any
                // other type is reported and the picker closes cancelled without saving. An item
                // of any other kind does nothing.
                if (item is PaymentMethodOption) {
                    val type = item.paymentMethod.type
                    when (type) {
                        PaymentType.ADYEN_CC, PaymentType.PAYPAL, PaymentType.PAYU_CC -> {
                            activity.paymentMethodTracker!!.savePaymentMethod(SelectedPayment(type, NewPaymentDetails))
                            // The chosen type is returned under selected_payment_method_type for
                            // whoever started the picker.
                            val intent = Intent().putExtra("selected_payment_method_type", type)
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                        PaymentType.GOOGLE_PAY,
                        PaymentType.ADYEN_IDEAL,
                        PaymentType.ADYEN_ONLINE_BANKING_PL,
                        PaymentType.ADYEN_SOFORT -> {
                            activity.paymentMethodTracker!!.savePaymentMethod(PaymentWithoutDetails(type))
                            val intent = Intent().putExtra("selected_payment_method_type", type)
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                        else -> {
                            ErrorReporter.report(IllegalArgumentException("Not supported payment method type = $type"))
                            activity.setResult(Activity.RESULT_CANCELED)
                            activity.finish()
                        }
                    }
                } else if (item is RecentPaymentOption) {
                    // A saved option is stored with its local id before its type is checked, so an
                    // unsupported type is still saved while the picker closes with
                    // RESULT_CANCELED.
                    val updateReservationSelectedPayment = activity.paymentMethodTracker!!
                    val info = item.recentPaymentInfo
                    val details = StoredPaymentDetails(info.localId)
                    val type = info.paymentType
                    updateReservationSelectedPayment.savePaymentMethod(SelectedPayment(type, details))
                    when (type) {
                        PaymentType.ADYEN_CC, PaymentType.PAYPAL, PaymentType.PAYU_CC -> {
                            val intent = Intent().putExtra("selected_payment_method_type", type)
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                        else -> {
                            ErrorReporter.report(IllegalArgumentException("Not supported saved payment type: $type"))
                            activity.setResult(Activity.RESULT_CANCELED)
                            activity.finish()
                        }
                    }
                }
            }
            24 -> {
                val observable = value as ObservableValue<*>
                val paysafeSelected = (target as PaysafeObserver).state.paysafeSelected
                // The flag is true only when the observed method's type is PAYSAFE. A null state
                // or a null method sets it false.
                val state = observable.get() as PaymentMethodState?
                paysafeSelected.set(state?.paymentMethod?.type == PaymentType.PAYSAFE)
            }
            25 -> {
                val flag = value as ObservableFlag
                val preferences = (target as InvoiceStorageObserver).setShouldSavePayment
                val saveData = flag.get()
                // Writes the checkbox value straight into the preference on every change, whether
                // true or false.
                preferences.reservationStore.secondaryFeatureFlagPreference.setValue(saveData)
            }
            26 -> {
                val query = value as String
                val viewModel = target as StationSearchViewModel
                // The query is stored before the blank check, so a blank query also replaces the
                // last query.
                viewModel.lastQuery = query
                // A blank query skips searching. It stops loading and shows the nearby cities, or
                // an empty list when none are loaded.
                if (query.isBlank()) {
                    viewModel.loading.set(false)
                    viewModel.mutableCities.postValue(viewModel.pendingCities ?: emptyList())
                } else {
                    // The fetch is launched in viewModelScope, with viewModel.coroutineScope as
                    // the launch context, so it is cancelled with the view model.
                    viewModel.viewModelScope.launch(viewModel.coroutineScope) {
                        SearchStationsTask(viewModel, query).fetch()
                    }
                }
            }
            27 -> {
                val node = value as JsonElement
                val encoder = target as TreeEncoder
                // Writes the element directly through the JSON encoder, with no serializer in
                // between.
                encoder.encodeJsonElement(node)
            }
            28 -> {
                value as JsonElement
                target as Ref.ObjectRef<JsonElement>
                // Stores the element in the shared reference, so the code that created the
                // reference can read it after this callback has run.
                target.element = value
            }
            else -> {
                // Any selector outside 0 to 28 lands here and asks the adapter to cancel the given
                // recent payment.
                val info = value as RecentPaymentInfo
                (target as PaymentMethodsAdapter).onCancelPaymentClick(info)
            }
        }
        // Every case that did not return earlier ends here, so callers get Unit.
        return Unit
    }
}

/**
 * Opens [url] outside the app. With no requested browser, the first other app that handles the
 * link is chosen, so the link does not reopen in this app. If none is found, setPackage(null)
 * leaves the intent implicit. The extra is copied even when it is null or empty.
 */
private fun openInBrowser(host: Activity, url: String, browserPackage: String?) {
    val packageManager = host.packageManager
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // This is the same extra key that the redirect case reads from incoming intents.
    intent.putExtra("com.android.browser.application_id", browserPackage)
    if (browserPackage.isNullOrEmpty()) {
        // Prefer any other app that handles the link over this one
        val otherApp = packageManager.queryIntentActivities(intent, 0)
            .firstOrNull { it.activityInfo.packageName != host.packageName }
        // When no other app matches, otherApp is null and setPackage(null) leaves the intent
        // unrestricted.
        intent.setPackage(otherApp?.activityInfo?.packageName)
    } else {
        intent.setPackage(browserPackage)
    }
    // If no app can handle the intent, startActivity throws ActivityNotFoundException to the
    // caller.
    host.startActivity(intent)
}
