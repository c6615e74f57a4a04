/*
 * Routes fragment results and one coroutine-context fold step through a single class, where the
 * integer branch fixed at construction picks the behaviour and the type that target is cast to.
 * onFragmentResult hands the request key and bundle to invoke. There, branches 0 to 8 each accept
 * one request key and return early on any other; they read a value from the bundle and act on
 * target's view model, activity or navigation. The remaining branch is a fold step over
 * CoroutineContext elements checked against a SafeCollector and returns an Int, while every other
 * branch returns Unit. A branch paired with a target of the wrong type fails with
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package app.search.results

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.cart6.CheckoutFragment as AlertHostFragment
import app.events2.MultiTypeHolder as ConfirmationEvent
import app.event.ConsumableEvent as Event
import androidx.core.os.BundleCompat as BundleParcelables
import app.orderflow.FinishPaymentFragment as OrderConfirmationFragment
import app.country.ui.CountryPickerFragment as CountrySelectionFragment
import app.country.Country
import app.dialog.ActionDialog
import checkout.payment.CreditCardInputFragment as ExitConfirmationFragment
import app.logging.Logger as ErrorLogger
import app.search.results.SearchResultsFragment as RefreshCheckoutRoutine
import ticketdetails.TicketDetailsFragment as OrderTripFragment
import app.checkout2.InvoiceFragment as SubmitPassengersFragment
import app.checkout3.CloseResult as SubmitPassengersNavigation
import app.search.model.ParcelableTripDetailsCartAction as CartActionResult
import app.search.tracking.AddToCartOrigin
import app.selecttrips.SelectTripsFragment
import app.selecttrips.viewmodel.SelectTripsNavigation
import parcel.ParcelableTrip as TripSelection
import trip.detail.TripFragment as TripEditFragment
import app.pkginfo.ChipBindingAdapter as SnackbarFactory
import app.common.extensions.toArrayList
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * The same instance serves as an androidx FragmentResultListener and as a two-argument function,
 * so it can be registered with a FragmentManager or passed as a fold operation; which use fits
 * depends on branch.
 */
class FragmentResultListener(val branch: Int, val target: Any) : (Any?, Any?) -> Any?,
    androidx.fragment.app.FragmentResultListener {
    /**
     * The value returned by invoke is dropped here, so on this path only the side effects of
     * branches 0 to 8 matter.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        invoke(requestKey, result)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (branch) {
            0 ->
                run {
                    val arg0 = p1 as String
                    val arg1 = p2 as Bundle
                    // Results under any other key return before the bundle is read.
                    if (arg0 != "trip_details_request_key") return@run
                    // The !! throws NullPointerException when the bundle holds no CartActionResult
                    // under this key.
                    val action = BundleParcelables.getParcelable(arg1, "cart_action_result", CartActionResult::class.java)!!
                    val add = action.isAdd
                    val tripUid = action.tripUid
                    val coroutine = target as RefreshCheckoutRoutine
                    val viewModel = coroutine.binding.viewModel!!
                    // An add request goes to addToCart with false and the TRIP_DETAILS origin;
                    // anything else removes the trip by its uid.
                    if (add) {
                        viewModel.addToCart(tripUid, false, AddToCartOrigin.TRIP_DETAILS)
                        return@run
                    }
                    viewModel.removeFromCart(tripUid)
                    return@run
                }
            1 ->
                run {
                    val arg0 = p1 as String
                    val arg1 = p2 as Bundle
                    if (arg0 != "retry_dialog_request_key") return@run
                    // From API 34 the typed getSerializable is used; earlier versions use the
                    // untyped call with a safe cast, so a value of another type becomes null and
                    // the !! throws.
                    val arg = (if (Build.VERSION.SDK_INT >= 34) {
                        arg1.getSerializable("result", ActionDialog.Result::class.java)
                    } else {
                        arg1.getSerializable("result") as? ActionDialog.Result
                    })!!
                    val dialog = target as OrderConfirmationFragment
                    // The primary and tertiary buttons both track the same event and close through
                    // the view model; only the secondary button retries.
                    when (arg) {
                        ActionDialog.Result.PRIMARY_BUTTON_SELECTED -> {
                            dialog.flixAnalytics.track(ConfirmationEvent(23 /* 0x17 */))
                            dialog.binding.viewModel!!.onCloseClick()
                        }
                        ActionDialog.Result.SECONDARY_BUTTON_SELECTED -> {
                            dialog.flixAnalytics.track(ConfirmationEvent(25))
                            // The manual retry is logged as an exception before the reload starts.
                            ErrorLogger.log(RuntimeException("Manually retrying get order info on confirmation screen"))
                            // Order number and download hash come from the fragment's arguments,
                            // and either one being missing throws before loadOrderInfo runs.
                            dialog.binding.viewModel!!.loadOrderInfo(dialog.args.getString("order_number")!!, dialog.args.getString("order_download_hash")!!, true)
                        }
                        ActionDialog.Result.TERTIARY_BUTTON_SELECTED -> {
                            dialog.flixAnalytics.track(ConfirmationEvent(23 /* 0x17 */))
                            dialog.binding.viewModel!!.onCloseClick()
                        }
                    }
                    return@run
                }
            2 ->
                run {
                    val arg0 = p1 as String
                    val arg1 = p2 as Bundle
                    if (arg0 != "exit_dialog_request_key") return@run
                    val arg = (if (Build.VERSION.SDK_INT >= 34) {
                        arg1.getSerializable("result", ActionDialog.Result::class.java)
                    } else {
                        arg1.getSerializable("result") as? ActionDialog.Result
                    })!!
                    // Only the primary button acts; any other result leaves the screen as it is.
                    if (arg != ActionDialog.Result.PRIMARY_BUTTON_SELECTED) return@run
                    val fragment = target as SelectTripsFragment
                    fragment.binding.selectTripsVM!!.navigation.postValue(Event(SelectTripsNavigation(0, null)))
                    return@run
                }
            3 ->
                run {
                    val arg0 = p1 as String
                    val arg1 = p2 as Bundle
                    if (arg0 != "exit_dialog_request_key") return@run
                    val arg = (if (Build.VERSION.SDK_INT >= 34) {
                        arg1.getSerializable("result", ActionDialog.Result::class.java)
                    } else {
                        arg1.getSerializable("result") as? ActionDialog.Result
                    })!!
                    // This is the same exit confirmation as branch 2, but target must be
                    // SubmitPassengersFragment and the value goes to the view model's events.
                    if (arg != ActionDialog.Result.PRIMARY_BUTTON_SELECTED) return@run
                    val fragment = target as SubmitPassengersFragment
                    fragment.binding.viewModel!!.events.postValue(Event(SubmitPassengersNavigation(0, null)))
                    return@run
                }
            4 ->
                run {
                    val arg0 = p1 as String
                    val arg1 = p2 as Bundle
                    if (arg0 != "country_picker_request_key") return@run
                    // Throws when no Country is stored under selected_country.
                    val country = BundleParcelables.getParcelable(
                            arg1,
                            "selected_country",
                            Country::class.java
                    )!!
                    // requireView throws IllegalStateException if the fragment has no view when
                    // the result arrives.
                    SnackbarFactory.make(
                            (target as CountrySelectionFragment).requireView(),
                            country.name,
                    )
                    .show()
                    return@run
                }
            5 ->
                run {
                    val arg0 = p1 as String
                    val arg1 = p2 as Bundle
                    if (arg0 != "trip_request_key") return@run
                    val trip = BundleParcelables.getParcelable(arg1, "trip", TripSelection::class.java)!!
                    // getBoolean yields false when the key is absent, so a bundle without this
                    // flag takes the in-place update path below.
                    val ok = arg1.getBoolean("result")
                    val originCity = trip.originCity
                    val destinationCity = trip.destinationCity
                    val departureDate = trip.departureDate
                    val productTypes = trip.selectedProductTypes
                    val fragment = target as TripEditFragment
                    // Without confirmation the trip stays on this screen: the date goes through
                    // onDepartureDateSelected and the product types replace those of the current
                    // trip, and if the current trip is null, null is set again.
                    if (!ok) {
                        val viewModel = fragment.binding.viewModel!!
                        val selectedTypes = productTypes.toArrayList()
                        viewModel.onDepartureDateSelected(departureDate)
                        viewModel.trip.set(viewModel.trip.get()?.copy(selectedProductTypes = selectedTypes))
                        return@run
                    }
                    // With confirmation the trip's cities, date and product types are returned to
                    // the calling activity with RESULT_OK before it finishes; both activity calls
                    // do nothing if the fragment is detached.
                    val intent = Intent()
                    intent.putExtra("origin_city", originCity)
                    intent.putExtra("destination_city", destinationCity)
                    intent.putExtra("departure_date", departureDate)
                    // putParcelableArrayListExtra takes an ArrayList, so the product types are
                    // copied into one.
                    intent.putParcelableArrayListExtra("selected_product_types", ArrayList(productTypes))
                    fragment.activity?.setResult(Activity.RESULT_OK, intent)
                    fragment.activity?.finish()
                    return@run
                }
            6 ->
                run {
                    val arg0 = p1 as String
                    val arg1 = p2 as Bundle
                    if (arg0 != "confirmation_dialog_request_key") return@run
                    val arg = (if (Build.VERSION.SDK_INT >= 34) {
                        arg1.getSerializable("result", ActionDialog.Result::class.java)
                    } else {
                        arg1.getSerializable("result") as? ActionDialog.Result
                    })!!
                    if (arg != ActionDialog.Result.PRIMARY_BUTTON_SELECTED) return@run
                    val navigator = (target as ExitConfirmationFragment).navigator
                    // A primary confirmation finishes the navigator's activity outright.
                    navigator.activity.finish()
                    return@run
                }
            7 ->
                run {
                    val arg0 = p1 as String
                    // The bundle is cast but never read; receiving this key is enough to report
                    // the order trip as updated.
                    p2 as Bundle
                    if (arg0 != "cancelled_trip_dialog_request_key") return@run
                    val fragment = target as OrderTripFragment
                    val intent = Intent()
                    intent.putExtra("order_trip_action", "order_trip_action_updated")
                    // requireActivity throws if the fragment is detached, unlike the safe calls in
                    // branch 5.
                    val activity = fragment.requireActivity()
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                    return@run
                }
            8 ->
                run {
                    val arg0 = p1 as String
                    val arg1 = p2 as Bundle
                    if (arg0 != "flix_dialog_request_key") return@run
                    val arg = (if (Build.VERSION.SDK_INT >= 34) {
                        arg1.getSerializable("result", ActionDialog.Result::class.java)
                    } else {
                        arg1.getSerializable("result") as? ActionDialog.Result
                    })!!
                    // A primary selection calls navigateToPassengers(false) on the target; other
                    // buttons do nothing.
                    if (arg != ActionDialog.Result.PRIMARY_BUTTON_SELECTED) return@run
                    (target as AlertHostFragment).navigateToPassengers(false)
                    return@run
                }
            else ->
                // Counts context elements shared with the collector; an emitting Job outside the collector's Job chain is rejected
                return run {
                    // value is the running count carried through the fold, and element is the
                    // current element of the emitting context.
                    val value = p1 as Int
                    val element = p2 as CoroutineContext.Element
                    val key = element.key
                    // The collector's element under the same key is looked up for comparison.
                    val collectElement = (target as SafeCollector<*>).collectContext[key]
                    if (key === Job) {
                        val collectJob = collectElement as Job?
                        var current: Job? = element as Job
                        var emissionParent: Job? = null
                        // Walks up from the emitting Job through ScopeCoroutine layers, stopping
                        // at the collector's Job or at the first Job that is not a ScopeCoroutine.
                        while (current != null) {
                            if (current === collectJob || current !is ScopeCoroutine<*>) {
                                emissionParent = current
                                break
                            }
                            // A null parent ends the walk with emissionParent still null.
                            current = current.parentHandle?.parent
                        }
                        // Example: an emission from a coroutine launched inside collect stops the
                        // walk at that child, which is not collectJob, so this throws; an emission
                        // from the collecting coroutine itself reaches collectJob and passes.
                        if (emissionParent !== collectJob) {
                            throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionParent + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        }
                        // The Job counts as shared only when the collector's context also has one;
                        // with none, the walk must have ended at null to get here.
                        if (collectJob != null) value + 1 else value
                    } else if (element !== collectElement) {
                        // A differing or absent element drives the count to Int.MIN_VALUE, and
                        // later additions keep it negative, below any real element count.
                        Int.MIN_VALUE
                    } else {
                        value + 1
                    }
                }
        }
        // Branches 0 to 8 end here and return Unit.
        return Unit
    }
}
