/*
 * Routes callbacks from many screens through one function object. Each instance holds a kind
 * number that picks a branch of invoke, and a target that the branch casts to the type it needs,
 * such as a fragment, view model, launcher or another instance. Callers pass an instance wherever
 * a one-argument function is expected; when it fires, invoke casts the event to the type that
 * branch expects and acts on the target. Branches share no state; only kind 8 also needs the
 * update controller set by the secondary constructor. Kinds 15 and 25 forward their event to
 * another instance held as target.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text.links

import app.country.ui.DiffCallback
import app.payment7.ScreenFragment
import app.consent.flow2.ConsentRunner
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import androidx.activity.result.IntentSenderRequest
import app.analytics.adjust.AdjustInitializer
import bindings.BindingLambda
import branddetails.BrandDetailsAction
import branddetails.BrandDetailsEvent
import app.brand.details.BrandDetailsFragment
import branddetails.BrandDetailsLoaded
import callbacks.DateSelectedCallback
import orders.checklist.ChecklistItemViewModel
import orders.checklist.SaveChecklistItemContinuation
import checkout.CheckoutHolder
import app.checkout5.CheckoutUtils
import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.managers.BrazeGeofenceManager
import com.braze.models.IBrazeLocation
import com.braze.ui.actions.brazeactions.steps.StepData
import com.google.android.material.datepicker.MaterialDatePicker
import checkout.payment.CreditCardInputFragment
import checkout.payment.PayConfirmed
import org.threeten.bp.LocalDate
import de.braberio.common.ui.view.text.ExpandableTextView
import de.braberio.connections.ui.stations.StationDetailActivity
import de.braberio.orders.ui.mytickets.FindTicketActivity
import app.analytics.PaymentAnalyticsEvent as PermissionTrackingEvent
import app.analytics.TrackingEvent
import findticket.CloseScreen as CloseFindTicket
import app.mytickets.find.ViewModelUiEvent as FindTicketActions
import findticket.FindTicketCallback
import app.navigation2.ForceUpdateViewModel
import payment7.OpenOrderSuccess
import payment7.InterconnectionTransfer as PayFreeEvent
import payment7.PayFreeFragment
import payment7.ReviewCloseEvent
import app.notification2.MultiHolder
import interview.ContinuousInterviewUiModel
import kotlinx.coroutines.launch
import app.adapters.ViewTypeAdapter as SimpleListAdapter
import compose.ParcelMeasure as LocationPermissionEvent
import locationpermission.RequestBackgroundLocationPermission
import compose.RequestForegroundLocationPermission
import app.prefs4.PromptOutcome
import app.prefs4.TrackingScreen
import app.logging.Logger as ErrorLogger
import app.luggage.DismissEvent as DismissLuggageEdit
import app.luggage.EditLuggageFragment
import app.luggage.EditLuggageViewModel
import app.luggage.ViewClickDispatcher as LuggageClickListener
import app.luggage.LuggageEvent
import app.luggage.EditLuggageViewModel as LuggageOffersViewModel
import app.luggage.ShowError
import app.luggage.UpdateLuggageCount
import app.luggage.UpdateLuggageUiModels
import luggagesizes.LuggageSizesBack
import app.luggage3.LuggageSizesFragment
import maps.MapNavigation
import androidx.databinding.ObservableInt as IntObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.state.JsonUtils2 as Observers
import offers.OffersEvent
import app.payment4.PaymentSupport as ComponentHelper
import app.session4.GoToPostBookingAdditionalLuggage
import app.station.LegStopsAdapter as ItemListAdapter
import app.resource.ids.StringResources
import searchtracking.SearchResultsSort
import app.pkginfo.ChipBindingAdapter as SnackbarMaker
import app.viewmodel.SoftUpdateViewModel
import app.search3.SortOptionState
import stationlocation.AddressCopied
import app.station2.GoToStationStreetView
import app.station2.NavigateToStationOnMap
import stationlocation.NavigateUp
import stationlocation.StationLocationEvent
import app.station2.StationLocationFragment
import app.stations.AutoCompleteStationFragment
import app.stations.StationEvent
import app.stations.StationListUpdate
import app.stations.StationSelected
import app.provider.ProviderHolder as StationTrackingLambda
import app.station.StopAdapter
import app.station.StopListViewModel
import app.di9.TripTimetableFragment as StopListFragment
import ticketdetails.TicketDetailsNavigator
import app.di9.TripTimetableFragment
import app.trip.seats.TrackerConfig
import trip.detail.RouteSearch as AllDestinations
import trip.detail.CloseTripSearch
import trip.detail.DepartureSearch
import trip.detail.TripFragment
import trip.detail.TripSearchCriteria
import app.image.AppUtils
import app.image.KeyboardHelper as ViewUtils
import app.ui.UpdateController
import utils.FileUtils
import app.state3.VoucherViewModel
import java.util.ArrayList
import java.util.Locale
import kotlin.NoWhenBranchMatchedException

/**
 * A single function type whose behaviour is fixed at construction: kind picks the branch and
 * target is the object that branch casts and acts on. A target or event of the wrong type for the
 * kind fails with ClassCastException when invoked, not when built.
 */
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {

    /** The update controller whose Play update manager kind 8 starts the flow on. */
    private var updateController: UpdateController? = null

    /**
     * Always builds kind 8 with the launcher as target, which is what the kind 8 branch casts it
     * to; the controller is kept for its update manager.
     */
    constructor(controller: UpdateController, launcher: ActivityResultLauncher<*>) : this(8, launcher) {
        // Only this constructor sets the controller, so an instance built with the primary
        // constructor and kind 8 hits the non-null assertion and throws when invoked.
        updateController = controller
    }

    /**
     * Returns Unit for every kind except 10 and 11, which return whatever the BrazeUser call
     * returns. Any kind outside 0 to 28, negative ones included, reaches the final branch and is
     * treated as a luggage sizes back event.
     */
    override fun invoke(event: Any?): Any? {
        when (kind) {
            // The event must be the clicked link text as a String; if the view has no listener the
            // safe call skips it and nothing happens.
            0 -> {
                (target as ExpandableTextView).linkClickCallBackListener?.onString(event as String)
                return Unit
            }
            // Only BrandDetailsLoaded and the BACK and CLOSE actions are handled; any other event
            // throws.
            1 -> {
                event as BrandDetailsEvent
                val fragment = target as BrandDetailsFragment
                when (event) {
                    is BrandDetailsLoaded -> {
                        // A new adapter and horizontal layout manager are built on every load, so
                        // each load replaces whatever the list showed before rather than adding to
                        // it.
                        val listAdapter = SimpleListAdapter(DiffCallback(5), 3)
                        val horizontalLayoutManager = LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false)
                        fragment.binding.brandDetailsRecyclerView.run {
                            adapter = listAdapter
                            layoutManager = horizontalLayoutManager
                        }
                        listAdapter.submitList(event.items)
                    }
                    // BACK leaves the dialog open and pops the parent's back stack, while CLOSE
                    // dismisses the dialog itself.
                    BrandDetailsAction.BACK -> fragment.parentFragmentManager.popBackStack()
                    BrandDetailsAction.CLOSE -> fragment.dismiss()
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            2 -> {
                // The event is the observable voucher text itself, so the cleaned value is written
                // back into the same field.
                event as ObservableField<String?>
                target as VoucherViewModel
                val currentVal = event.get()

                // A null or empty value skips cleaning but still reaches the reset of
                // voucherCodeInput below.
                if (!currentVal.isNullOrEmpty()) {

                    // Strips whatever nonAlphanumericPattern matches; for example, if it matches
                    // the dash, "AB-12" becomes "AB12".
                    val newValue = target.nonAlphanumericPattern.replace(currentVal, "")

                    // When nothing was stripped nothing is set, so a second pass over text that is
                    // already clean changes nothing and ends there.
                    if (newValue != currentVal) {
                        event.set(newValue)
                        // When inputAttempts already equals the new length its observers are told
                        // again (set would not notify for an equal value); otherwise it takes the
                        // new length, e.g. 4 for "AB12".
                        if (target.inputAttempts.get() == newValue.length) {
                            target.inputAttempts.notifyChange()
                        } else {
                            target.inputAttempts.set(newValue.length)
                        }
                    }

                }

                // Runs on every call, whether or not the text was cleaned.
                target.voucherCodeInput.set("")
                return Unit
            }
            3 -> {
                // Only StationSelected and StationListUpdate are handled; any other event throws.
                event as StationEvent
                val fragment = target as AutoCompleteStationFragment
                when (event) {
                    is StationSelected -> {
                        // Tracking happens before the detail screen starts, so it is recorded even
                        // if the start fails.
                        fragment.analytics.applyAll(StationTrackingLambda(2))
                        val context = fragment.navigator.activity
                        // The selected station goes to StationDetailActivity under the "station"
                        // extra, which the detail screen has to read under that same key.
                        val intent = Intent(context, StationDetailActivity::class.java).putExtra("station", event.station)
                        context.startActivity(intent)
                    }
                    is StationListUpdate -> fragment.adapter.submitList(event.stations as List<Any?>)
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            4 -> {
                // The event carries the new analytics consent flag; it is written into the
                // reservation store's settings.
                val checkoutViewModel = target as CheckoutHolder
                val isEnabled = (event as ObservableBoolean).get()
                checkoutViewModel.reservationStore.store.settings.setAnalyticsEnabled(isEnabled)
                // After the setting is saved the checkout state is cleared to null.
                checkoutViewModel.state.set(null)
                return Unit
            }
            5 -> {
                event as ObservableBoolean
                // Only a change to true is tracked; a change to false does nothing.
                if (event.get()) {
                    with(target as ContinuousInterviewUiModel) {
                        analytics.track(TrackingEvent(key, 22))
                    }
                }
                return Unit
            }
            6 -> {
                // Four luggage events are handled; any other throws.
                event as LuggageEvent
                val fragment = target as EditLuggageFragment
                when (event) {
                    is UpdateLuggageUiModels -> {
                        fragment.luggageAdapter.submitList(event.tripLuggageUiModels)
                    }
                    is DismissLuggageEdit -> {
                        // Closing the edit finishes the whole host activity, not just this
                        // fragment.
                        fragment.requireActivity().finish()
                    }
                    is ShowError -> {
                        val snackbar = SnackbarMaker.make(
                            fragment.binding.root,
                            event.error,
                        )
                        // The retry action's click goes to a listener built with kind 0 and this
                        // fragment.
                        snackbar.setAction(StringResources.error_message_retry_button_text, LuggageClickListener(0, fragment))
                        snackbar.show()
                    }
                    is UpdateLuggageCount -> {
                        // With no connection the count message is skipped and nothing is shown.
                        if (FileUtils.hasConnection(fragment.requireContext())) {
                            SnackbarMaker.make(
                                fragment.binding.root,
                                event.luggageCount,
                            ).show()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            7 -> {
                // The cast has already made every event an OffersEvent, so each one requests the
                // ancillary offers again.
                when (event as OffersEvent) {
                    is OffersEvent -> (target as LuggageOffersViewModel).requestAncillaryOffers()
                }
                return Unit
            }
            8 -> {
                val options = AppUpdateOptions.newBuilder(0).build()
                // The event must be the AppUpdateInfo from the update manager, and the target is
                // the launcher that receives the flow's result.
                updateController!!.updateManager.startUpdateFlowForResult(event as AppUpdateInfo, target as ActivityResultLauncher<IntentSenderRequest>, options)
                return Unit
            }
            9 -> {
                event as ObservableBoolean
                // Only a change to true records the force update view; false records nothing.
                if (event.get()) {
                    (target as ForceUpdateViewModel).updateTracker.trackEvent("force", "view")
                }
                return Unit
            }
            // Sets the gender held as target on the user passed as event and returns the call's
            // result.
            10 -> return (event as BrazeUser).setGender(target as Gender)

            11 -> {
                val data = target as StepData
                // Both step arguments are turned into text, so an argument that is null becomes
                // the string "null".
                return (event as BrazeUser).removeFromCustomAttributeArray(data.firstArg.toString(), data.secondArg.toString())
            }

            12 -> {
                event as ObservableBoolean
                // Same as kind 9, but records a soft update view.
                if (event.get()) {
                    (target as SoftUpdateViewModel).updateTracker.trackEvent("soft", "view")
                }
                return Unit
            }
            13 -> {
                // The event maps each requested permission to whether it was granted.
                event as Map<*, Boolean>
                target as ComponentHelper
                // True when at least one requested permission was granted, not only fine location;
                // for example, {fine: false, coarse: true} gives true, and an empty map gives
                // false.
                val fineLocationGranted = !event.isEmpty() && event.values.any { it }
                // The location permission handler keeps the screen in holder and the analytics in
                // client, as registerLocationPermissionLauncher stores them.
                val locationScreen = target.holder as TrackingScreen
                val analytics = target.client as ConsentRunner
                // One ACCEPTED or REJECTED tracking event is sent per result, keyed to the stored
                // screen.
                if (fineLocationGranted) {
                    analytics.applyAll(PermissionTrackingEvent(PromptOutcome.ACCEPTED, locationScreen))
                } else {
                    analytics.applyAll(PermissionTrackingEvent(PromptOutcome.REJECTED, locationScreen))
                }

                // The callback is chosen by what was requested: a result that includes background
                // location goes to the value callback, any other goes to the listener.
                if (event.containsKey(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    (target.value as (Boolean) -> Any?).invoke(fineLocationGranted)
                } else {
                    (target.listener as (Boolean) -> Any?).invoke(fineLocationGranted)
                }
                return Unit
            }
            14 -> {
                event as LocationPermissionEvent
                // The launcher's result comes back through the kind 13 handler with the same
                // holder layout.
                val launcher = target as ActivityResultLauncher<Array<String>>
                when (event) {
                    is RequestForegroundLocationPermission -> {
                        // With requestFineLocation both fine and coarse are asked for together;
                        // otherwise only coarse, so the user cannot be offered fine access.
                        launcher.launch(
                            if (event.requestFineLocation) {
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                            } else {
                                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
                            },
                            null
                        )
                    }
                    RequestBackgroundLocationPermission -> {
                        // Background location exists as a separate permission only from API 29, so
                        // on older devices nothing is launched and no result callback runs.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            launcher.launch(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), null)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Forwards the text to another instance, which must be of a kind that accepts a
            // String, such as 0 or 16.
            15 -> {
                (target as DispatchingLambda).invoke(event as String)
                return Unit
            }
            16 -> {
                (target as AdjustInitializer).adjustInstance?.setPushToken(event as String, (target as AdjustInitializer).application.applicationContext);
                return Unit
            }
            17 -> {
                target as TripFragment
                event as TripSearchCriteria
                // Only the three trip search events are handled; any other throws.
                when (event) {
                    is AllDestinations -> {
                        // Product types default to an empty list when the event has none.
                        val intent = AppUtils.createChooseProductTypeIntent(target.requireActivity(), event.productTypes.orEmpty(), event.originCountryCode, event.destinationCountryCode, true)
                        target.launcher.launch(intent, null)
                    }
                    is DepartureSearch -> {
                        // With a leg index, the date is today shifted by that many days in the
                        // device's time zone; without one it is the current date.
                        val today: LocalDate = event.legIndex?.let { LocalDate.now().plusDays(it.toLong()) } ?: LocalDate.now()
                        // The picker is set up with the event's departure date and with today as
                        // both date bounds; the chosen date comes back through a
                        // DateSelectedCallback bound to this fragment.
                        val holder = MultiHolder(null, event.departureDate, today, today, DateSelectedCallback(26, target), 33)
                        (holder.target as MaterialDatePicker<*>).show(target.parentFragmentManager, "MATERIAL_DATE_PICKER_TAG")
                    }
                    is CloseTripSearch -> {
                        // confirmed is set before dismiss, so it is already true by the time the
                        // dismissal runs.
                        target.confirmed = true
                        target.dismiss()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            18 -> {
                event as PayConfirmed
                (target as CreditCardInputFragment).run {
                    // The keyboard is hidden before the next screen is shown.
                    ViewUtils.hideKeyboard(binding.root)
                    val paymentNavigator = navigator
                    val cardPaymentData = event.cardPaymentData
                    paymentNavigator.showFragment(ScreenFragment().apply {
                        // A new payment is marked as not saved, and the save choice and card data
                        // travel in the arguments under these keys, which the next screen has to
                        // read under the same names.
                        arguments =
                            Bundle().apply {
                                putBoolean("is_saved_payment", false)
                                putBoolean("save_credit_card", event.saveCreditCard)
                                putParcelable("card_payment_data", cardPaymentData)
                            }
                    }, "AdyenCreditCardPayReservationFragment", true)
                }
                return Unit
            }
            19 -> {
                // Only a change to true is tracked.
                if ((event as ObservableBoolean).get()) {
                    (target as TripTimetableFragment).analytics.track(TrackerConfig(29))
                }
                return Unit
            }
            20 -> {
                event as FindTicketActions
                when (event) {
                    // Closing is handled at once; every other event waits for the notification
                    // permission prompt.
                    CloseFindTicket -> {
                        val navigator = target as FindTicketActivity
                        navigator.handleUiEvent(event)
                    }
                    else -> {
                        val navigator = target as FindTicketActivity
                        // The event is stored on the activity before the request starts, so it is
                        // already there when the permission callback runs.
                        navigator.viewModelUiEvents = event
                        navigator.handleNotificationPermission.requestNotificationPermission(
                            navigator,
                            navigator.supportFragmentManager,
                            "Find Ticket Screen",
                            FindTicketCallback(navigator, 0)
                        )
                    }
                }
                return Unit
            }
            21 -> {
                // A null list leaves the current list unchanged.
                val stops = event as List<*>?
                if (stops != null) {
                    val fragment = target as StopListFragment
                    // Every list gets a fresh adapter, so earlier item props and views are not
                    // reused.
                    val adapter = ItemListAdapter()
                    fragment.binding.list.adapter = adapter
                    adapter.items = stops
                    val itemProps = adapter.itemProps as ArrayList<Any?>
                    // One StopAdapter prop is added per StopListViewModel, so props match only
                    // those items; for example, [header, stopA, stopB] gives two props.
                    itemProps.clear()
                    stops.filterIsInstance<StopListViewModel>()
                        .forEach { itemProps.add(StopAdapter(DiffCallback(17))) }
                    // Items and props are both set before the full refresh so the rows bind
                    // against the new data.
                    adapter.notifyDataSetChanged()
                    stops.filterIsInstance<StopListViewModel>()
                        .forEach { Observers.observe(fragment, it.state, BindingLambda(21, adapter, it)) }
                }
                return Unit
            }
            22 -> {
                // The single location update from Google Play completes the manager's location request.
                (target as BrazeGeofenceManager).onLocationRequestComplete(event as IBrazeLocation)
                return Unit
            }
            23 -> {
                target as ChecklistItemViewModel
                val isChecked = event as Boolean
                // Only checking an item is tracked; unchecking is not.
                if (isChecked) target.analytics.track(TrackerConfig(target.type, 6))
                // The save runs on the IO dispatcher and is not awaited, so checkedState changes
                // at once, before the save has finished.
                target.coroutineScope.launch(target.ioDispatcher, block = SaveChecklistItemContinuation(target, isChecked, null))
                target.checkedState.value = isChecked
                return Unit
            }
            24 -> {
                event as StationLocationEvent
                target as StationLocationFragment
                when (event) {
                    // Going up pops the parent back stack rather than dismissing this fragment.
                    NavigateUp -> target.parentFragmentManager.popBackStack()
                    is NavigateToStationOnMap -> {
                        // Reading the lateinit property fails early when it was not injected
                        target.screenRouter
                        MapNavigation.openLocationOnMap(target.requireActivity(), event.location)
                    }
                    is GoToStationStreetView -> {
                        // Reading the lateinit property fails early when it was not injected
                        target.navigator
                        val context: Context = target.requireActivity()
                        val location = event.location
                        val locale = Locale.US
                        val latitude = location.latitude
                        val longitude = location.longitude
                        // Locale.US keeps a dot as the decimal sign whatever the device locale;
                        // for example, 52.52 and 13.405 become "52.520000,13.405000".
                        val uri = Uri.parse(
                            "google.streetview:cbll=" + String.format(locale, "%f,%f", latitude, longitude)
                        )
                        val intent = Intent("android.intent.action.VIEW", uri)
                        // The intent starts only if some app resolves it, so a missing street view
                        // app does not crash.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        } else {
                            // Fall back to the street view in a browser
                            intent.data = Uri.parse(
                                "https://www.google.com/maps/?api=1&map_action=pano&viewpoint=" +
                                    String.format(locale, "%f,%f", latitude, longitude)
                            )
                            if (intent.resolveActivity(context.packageManager) != null) {
                                context.startActivity(intent)
                            } else {
                                // With neither handler available the failure is only logged and
                                // the user sees nothing.
                                ErrorLogger.log(Throwable("No application can handle https intent"))
                            }
                        }
                    }
                    AddressCopied -> {
                        // Only shown up to API level 32
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                            val message = target.getString(StringResources.station_address_copied_message)
                            // Inside a dialog the message is attached to the dialog window's decor
                            // view; otherwise to the parent fragment's root view.
                            val view = when {
                                target.dialog != null && target.dialog?.window != null && target.dialog?.window?.decorView != null -> target.dialog?.window?.decorView
                                else -> target.requireParentFragment().requireView().rootView
                            }
                            SnackbarMaker.make(
                                view!!,
                                message,
                            ).apply { duration = -1 }.show()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                return Unit
            }
            25 -> {
                event as Boolean
                (target as DispatchingLambda).invoke(event)
                return Unit
            }
            26 -> {
                val url = (event as GoToPostBookingAdditionalLuggage).postBookingAdditionalLuggageUrl
                with(target as TicketDetailsNavigator) {
                    // The rebooking URL from the event is opened through the order navigator in
                    // the navigator's activity.
                    orderNavigator.openRebookingUrl(activity, url)
                }
                return Unit
            }
            27 -> {
                event as PayFreeEvent
                (target as PayFreeFragment).run {
                    when (event) {
                        is OpenOrderSuccess -> {
                            // Reading the lateinit property fails early when it was not injected
                            tracker
                            // The finish payment screen is opened first and this activity finished
                            // after, so the user lands on the success screen and cannot go back to
                            // payment.
                            CheckoutUtils.openFinishPayment(
                                requireActivity(),
                                event.orderId,
                                event.downloadHash,
                                event.paymentMethod,
                                event.psp,
                                event.email,
                            )
                            requireActivity().finish()
                        }
                        is ReviewCloseEvent -> requireActivity().finish()
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return Unit
            }
            28 -> {
                // The observable's own value is not read; the sort option is taken from the target
                // state at the moment of the change.
                event as IntObservable
                with(target as SortOptionState) {
                    analytics.track(SearchResultsSort(currentSortOption()))
                }
                return Unit
            }
            else -> {
                // Only LuggageSizesBack is accepted here; it pops the parent back stack.
                when (event as LuggageSizesBack) {
                    LuggageSizesBack -> (target as LuggageSizesFragment).parentFragmentManager.popBackStack()
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
        }
    }
}
