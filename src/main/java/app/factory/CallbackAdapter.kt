/*
 * Adapts one-argument callbacks onto view models, fragments and consent views: caseIndex picks a
 * branch, and each branch casts the bound receiver and the argument p to the types it expects and
 * forwards p to a method, an event LiveData or a UI action. The superclass gets the receiver,
 * owner class, name, JVM signature and flags as function-reference metadata, while caseIndex alone
 * decides what invoke does. For example, SmsReservationViewModel builds one with caseIndex 0, so a
 * country-picker callback passed in ends up as an event on its mutableState. Whatever the branch,
 * the caller gets Unit back.
 */
package app.factory

import actions.ConsentAction
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.autocomplete.AutoCompleteCity
import app.brand.details.SearchViewModel
import app.brand.details.ShowBrandDetails as BrandDetailsShow
import app.checkout3.InvoiceViewModel
import app.city.CityPickerAction
import app.city.CityPickerFragment
import app.city.ExploreViewModel
import app.core.misc.SessionLifecycleClient
import app.country.ui.CountryPickerViewModel
import androidx.appcompat.app.AlertDialog.Builder as ExpandListener
import app.event.ConsumableEvent
import app.firstlayer.FirstLayerViewModel
import utils.ViewUtils
import app.orderflow.ConfirmationViewModel
import app.orderflow.OpenInterviewParticipate
import app.resource.ids.StringResources
import app.search.results.SearchResultsViewModel
import app.search.results.ShowBrandDetails
import app.search.results.ShowFeeBannerInfo
import app.ui.buttons.ButtonsViewModel
import app.ui.reference.ReferenceInvoker
import app.ui.widgets.ViewModelState
import app.brand.item.BrandItem
import app.config4.BusOperator
import checkout.passenger.GoToCountryPicker
import checkout.passenger.PassengerFormState as PassengerDetailsViewModel
import checkout.passenger.PassengerFormState as PassengerFormViewModel
import com.usercentrics.sdk.ui.components.cookie.UCCookiesView
import com.usercentrics.sdk.ui.secondLayer.UCSecondLayerView
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader
import app.model.DocumentType as ButtonType
import consent.CookieDialogData
import cookieitems.CookieServiceItem
import cookies.CookieListAdapter
import cookies.CookieTabsController
import org.threeten.bp.LocalDate as CalendarDate
import dialogs.DialogHolder as ThemedDialogHolder
import kotlin.jvm.internal.FunctionReference
import picker.PickerCountry
import scroll.PositionRunnable
import resources.R.style as StyleResources
import app.passenger4.PassengerSuggestion
import androidx.appcompat.view.ContextThemeWrapper as ThemedContext

/**
 * A receiver or argument of the wrong type for the chosen case fails at the cast with
 * ClassCastException before any side effect of that case runs.
 */
class CallbackAdapter(
    arity: Int,
    receiver: Any?,
    openDeclFactory: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : FunctionReference(arity, receiver, openDeclFactory, name, signature, flags), Function1<Any, Any?> {
    /**
     * Dispatches on caseIndex only; arity and name from the constructor play no part in choosing
     * the branch.
     */
    override fun invoke(p: Any): Any? {
        when(this.caseIndex) {
            // The callback is wrapped first in DeleteOrderUseCase, then in ConsumableEvent, and
            // set on mutableState, which SmsReservationViewModel also exposes as state.
            0->{
                val smsReservationViewModel = receiver as SmsReservationViewModel
                val pickerCountryEvent = p as Function1<PickerCountry, Unit>
                // setValue on MutableLiveData must be called on the main thread; background
                // callers would need postValue instead.
                smsReservationViewModel.mutableState.setValue(ConsumableEvent(DeleteOrderUseCase(pickerCountryEvent)))
            }
            1->{
                val searchResultsViewModel = receiver as SearchResultsViewModel
                val view = p as View
                val showFeeBannerInfo = ShowFeeBannerInfo(view)
                searchResultsViewModel.mutableEvents.setValue(ConsumableEvent(showFeeBannerInfo))
            }
            2->{
                val searchResultsViewModel2 = receiver as SearchResultsViewModel
                val carrierInfoData = p as BusOperator
                val s = ShowBrandDetails(carrierInfoData)
                searchResultsViewModel2.mutableEvents.setValue(ConsumableEvent(s))

            }
            3->{
                val confirmationViewModel = receiver as ConfirmationViewModel
                val str = p as String
                confirmationViewModel.actions.setValue(ConsumableEvent(OpenInterviewParticipate(str)))

            }
            4->{
                throw ClassCastException()
            }
            5->{
                val countryPickerViewModel = receiver as CountryPickerViewModel
                val pickerCountry = p as PickerCountry
                countryPickerViewModel.onCountrySelected(pickerCountry)
            }
            6->{
                val passengerDetailsViewModel = receiver as PassengerDetailsViewModel
                val ld = p as CalendarDate
                passengerDetailsViewModel.onBirthdateSelected(ld)

            }
            7->{
                val passengerDetailsViewModel2 = receiver as PassengerDetailsViewModel
                val countryPickerEvent = p as PickerCountry
                // Only the country's code reaches the view model here, unlike case 5, which hands
                // over the whole PickerCountry.
                passengerDetailsViewModel2.onCitizenshipCountrySelected(countryPickerEvent.code)

            }
            8->{
                val passengerDetailsViewModel3 = receiver as PassengerDetailsViewModel
                val ld2 = p as CalendarDate
                passengerDetailsViewModel3.onIdentificationExpiryDateSelected(ld2)

            }
            9->{
                val passengerDetailsViewModel4 = receiver as PassengerDetailsViewModel
                val pickerCountry2 = p as PickerCountry
                passengerDetailsViewModel4.onIdentificationIssuingCountrySelected(pickerCountry2.code)

            }
            10->{
                val passengerDetailsViewModel5 = receiver as PassengerDetailsViewModel
                val passengerSuggestion = p as PassengerSuggestion
                passengerDetailsViewModel5.applySuggestion(passengerSuggestion)

            }
            11->{
                val passengerDetailsViewModel6 = receiver as PassengerDetailsViewModel
                val passengerSuggestion2 = p as PassengerSuggestion
                passengerDetailsViewModel6.applySuggestion(passengerSuggestion2)

            }
            12->{
                val passengerDetailsViewModel7 = receiver as PassengerDetailsViewModel
                val pickerCountry = p as Function1<PickerCountry, Unit>
                passengerDetailsViewModel7.openCountryPicker.invoke(pickerCountry)

            }

            13->{
                val passengerFormViewModel = receiver as PassengerFormViewModel
                passengerFormViewModel.showCitizenshipPicker.invoke(p as Function1<String, Unit>)

            }
            14->{
                val passengerFormViewModel2 = receiver as PassengerFormViewModel
                passengerFormViewModel2.showCitizenshipPicker.invoke(p as Function1<String, Unit>)
            }
            15->{
                val passengerFormViewModel2 = receiver as PassengerFormViewModel
                passengerFormViewModel2.showCitizenshipPicker.invoke(p as Function1<String, Unit>)
            }
            16->{
                val passengerFormViewModel2 = receiver as PassengerFormViewModel
                passengerFormViewModel2.showCitizenshipPicker.invoke(p as Function1<String, Unit>)
            }
            17->{
                val firstLayerViewModel = receiver as FirstLayerViewModel
                firstLayerViewModel.handleAction(p as ButtonType)

            }
            18->{
                val firstLayerViewModel2 = receiver as FirstLayerViewModel
                firstLayerViewModel2.handleAction(p as ButtonType)

            }
            // p is the outcome flag: true reloads the city list through the bound view model,
            // false shows a snackbar offering to open the application settings.
            19->{
                val z = p as Boolean
                val cityPickerFragment = receiver as CityPickerFragment
                if (z) {
                    // The double-bang makes this throw if the binding has no view model set yet.
                    cityPickerFragment.binding.viewModel!!.refreshCities()
                } else {
                    cityPickerFragment.showSnackbar(cityPickerFragment.getString(StringResources.permission_not_granted), cityPickerFragment.getString(StringResources.open_application_settings_action), CityPickerAction(cityPickerFragment, 0))
                }

            }
            20->{
                val exploreViewModel = receiver as ExploreViewModel
                exploreViewModel.onCitySelected(p as AutoCompleteCity)
            }
            21->{
                val exploreViewModel2 = receiver as ExploreViewModel
                exploreViewModel2.onCitySelected(p as AutoCompleteCity)
            }
            22->{
                val searchViewModel = receiver as SearchViewModel
                searchViewModel.eventChannel.setValue(ConsumableEvent(BrandDetailsShow(p as BrandItem)))

            }
            23->{
                val invoiceViewModel = receiver as InvoiceViewModel
                invoiceViewModel.onCountrySelected(p as PickerCountry)

            }
            24->{
                val ucSecondLayerView = receiver as UCSecondLayerView
                // Accepting any Number and converting with toInt lets Int, Long or Double callers
                // share this case; fractional values are truncated, so 2.9 becomes 2.
                UCSecondLayerView.q(ucSecondLayerView, (p as Number).toInt())
            }
            25->{
                val context = receiver as Context
                ViewUtils.openUrl(context, p as String)
            }
            26->{
                val cookieData = p as CookieDialogData
                val viewModelState = receiver as ViewModelState
                val settings = viewModelState.settings
                val dialogHolder = ThemedDialogHolder()
                val context2 = viewModelState.context
                // The cookies view gets a session client holding a reference to dismissDialog on
                // dialogHolder, so the view can close the dialog that hosts it.
                val view = UCCookiesView(ThemedContext(context2, StyleResources.BaseTheme), settings, SessionLifecycleClient(cookieData, ReferenceInvoker(0, dialogHolder, ThemedDialogHolder::class.java, "dismissDialog", "dismissDialog()V", 0, 4)))
                val expandListener = ExpandListener(context2, StyleResources.DialogBaseTheme)
                expandListener.setCancelable(true)
                expandListener.setView(view)
                // show() creates and displays the dialog; its window may be null, hence the safe
                // call before forcing full width and content height.
                val dialog = expandListener.show()
                val window = dialog.window
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The holder gets its dialog only after show(), so dismissDialog can only reach
                // the dialog from this point on.
                dialogHolder.dialog = dialog
            }
            // Looks through every tab's adapter for the cookie service whose id equals p, then
            // switches to that tab, expands that row and scrolls to it.
            27->{
                val controller = receiver as CookieTabsController
                val serviceId = p as String
                val entries = controller.adapters.entries
                val iterator = entries.iterator()
                var i = -1
                var next: Map.Entry<*, *>? = null
                // Find the first list containing the service with the given id, together with its position
                while (iterator.hasNext()) {
                    val obj = iterator.next()
                    val iterator2 = (obj.value as CookieListAdapter).items.iterator()
                    // i restarts at 0 for each adapter and becomes -1 when that adapter has no
                    // match. With items [A, B(id "x"), C] and serviceId "x", the inner loop stops
                    // with i = 1.
                    i = 0
                    while (true) {
                        if (!iterator2.hasNext()) {
                            i = -1
                            break
                        }
                        // Items that are not CookieServiceItem give null, never match, yet still
                        // advance i, so i is a position among all items of the list.
                        val item = iterator2.next() as? CookieServiceItem
                        if (item?.id == serviceId) {
                            break
                        }
                        i++
                    }
                    if (i > -1) {
                        next = obj
                        break
                    }
                }
                val entry = next
                // Nothing happens when no list contains the id, or when the matching adapter has
                // no entry in pageIndexes.
                if (entry != null) {
                    val recyclerView = entry.key as RecyclerView
                    val e2 = entry.value as CookieListAdapter
                    val num = controller.pageIndexes[e2]
                    if (num != null) {
                        // The page switch comes before the expand and scroll, so those act on the
                        // list now being shown.
                        controller.onPageSelected.invoke(num)
                        controller.onPageChanged.invoke()
                        val iterable = e2.expandedPositions
                        iterable.toHashSet()
                        // Clearing first leaves the matched row as the only expanded one.
                        iterable.clear()
                        e2.expandedPositions.add(i)
                        e2.notifyDataSetChanged()
                        // The list is scrolled to its last index before the posted runnable moves
                        // to position i.
                        recyclerView.scrollToPosition(e2.items.size - 1)
                        // Posting defers the final move until after the pending layout pass that
                        // follows notifyDataSetChanged and the first scroll.
                        recyclerView.post(PositionRunnable(i, 1, recyclerView))
                    }
                }
            }
            // Maps the button's ordinal to a consent action: 0 gives ACCEPT_ALL, 1 gives DENY_ALL,
            // 2 gives MORE, and any other ordinal does nothing.
            28->{
                val viewModel = receiver as ButtonsViewModel
                val b = p as ButtonType
                val ordinal = b.ordinal
                val ucmodel = viewModel.state
                if (ordinal == 0) {
                    ucmodel.onAction(ConsentAction.ACCEPT_ALL)
                } else if (ordinal != 1) {
                    if (ordinal == 2) {
                        ucmodel.onAction(ConsentAction.MORE)
                    }
                } else {
                    ucmodel.onAction(ConsentAction.DENY_ALL)
                }
            }else ->{
                val uCSecondLayerHeader = receiver as UCSecondLayerHeader
                UCSecondLayerHeader.r(uCSecondLayerHeader, p as String)
            }

        }

        return Unit
    }



}
