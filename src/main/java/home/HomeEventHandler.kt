/*
 * Routes events from the home screen to navigation, browser, in-app update, dialog, snackbar and
 * analytics calls, as extension functions on HomeFragment. Most handlers switch on the event's
 * type with `when` and pass requireContext(), requireActivity() or requireView() to a collaborator
 * held by the fragment, so they must run while the fragment is attached. Results of the pickers
 * come back through launchers owned by the fragment. Date selection reads the booking mask's text,
 * parses it, shows a picker and keeps it in datePickerHolder.
 */
package home

import app.viewmodel.DownloadRequested as UpdateRequest
import mapping.toParcelable
import app.tripdetails.BaseComponent
import app.tripdetails.BaseDependencies
import app.tripdetails.GoToManageTrip
import app.tripdetails.GoToQrCode
import app.tripdetails.GoToRti
import app.tripdetails.GoToTripDetails
import app.tripdetails.NavigateToDepartureStationOnMap
import app.tripdetails.OpenStationNavigation
import app.navigation2.GoToBraberioMarketPlace
import app.navigation2.GoToWebsite
import app.navigation2.UpdateEvent
import app.session4.GoToPostBookingAdditionalLuggage
import announcement.CtaClick
import announcement2.GoToAnnouncementDetails
import datepicker.FixDateRangePicker
import search.analytics.DateButtonClickEvent
import search.navigation.DatePickerType
import search.navigation.EmptyFieldError
import search.navigation.GoToArrivalCitySelection
import search.navigation.GoToDateSelection
import search.navigation.GoToProductTypesSelection
import search.navigation.GoToSearchResultScreen
import search.navigation.NavigationEvent
import search.navigation.PickDepartureCity
import search.results.toSearchResultScreenArgs
import app.pkginfo.ChipBindingAdapter.makeSnackbar
import maps.MapNavigation

/**
 * The host activity must implement HasHeroImage, or the cast throws ClassCastException.
 */
private fun HomeFragment.refreshCheckoutRoutine(event: RefreshCheckoutRoutine) {
    (requireActivity() as HasHeroImage).updateStatusBar(event.isTransparent)
}

@Suppress("LongMethod")
internal fun HomeFragment.onTripEvent(tripEvent: TripEvent) {
    when (tripEvent) {
        is RefreshCheckoutRoutine -> refreshCheckoutRoutine(tripEvent)

        is Attribute -> {
            goToBrowserOrCustomTabs.openUrl(requireContext(), tripEvent.url, useUrlBarHiding = true)
        }

        is OpenInterviewParticipate -> {
            goToBrowserOrCustomTabs.openUrl(requireContext(), tripEvent.interviewUrl, true)
        }
    }
}

internal fun HomeFragment.onUpdateEvent(navigationEvent: UpdateEvent) {
    when (navigationEvent) {
        // Matched by equality, not `is`, so this branch fires for that single object value; the
        // update is requested through updateLauncher, not the inAppUpdateLauncher used by
        // onInAppUpdateEvent.
        GoToBraberioMarketPlace -> {
            updateHandler.requestUpdate(updateLauncher, 0)
        }

        is GoToWebsite -> {
            goToBrowserOrCustomTabs.openUrl(requireContext(), navigationEvent.url, useUrlBarHiding = true)
        }
    }
}

internal fun HomeFragment.onInAppUpdateEvent(event: UpdateRequest) {
    updateHandler.startFlexibleUpdate(inAppUpdateLauncher)
}

internal fun HomeFragment.onSearchWidgetNavigationEvent(event: NavigationEvent) {
    when (event) {
        is PickDepartureCity -> {
            // The picker is started through departureLauncher, so its result goes to the callback
            // that launcher was registered with.
            navigator.goToDepartureCityPickerFromHomeScreen(
                context = requireContext(),
                departureLauncher,
            )
        }

        is GoToArrivalCitySelection -> {
            // Forwards event.cityFromUid when it is set and null otherwise.
            if (event.cityFromUid != null) {
                navigator.goToArrivalCityPickerFromHomeScreen(
                    context = requireContext(),
                    arrivalLauncher,
                    event.cityFromUid,
                )
            } else {
                navigator.goToArrivalCityPickerFromHomeScreen(
                    context = requireContext(),
                    arrivalLauncher,
                    null,
                )
            }
        }

        is GoToDateSelection -> {
            // The departure date is always parsed from originInput's text, with
            // minimumPossibleSelectionDate as the reference date, even when the return date is
            // being picked.
            val selectedDepartureDate = parseBookingDate.parse(
                dateString = binding.bookingMask.originInput.selectionText,
                referenceDate = event.minimumPossibleSelectionDate,
            )

            // Chooses the preselected date: DEPARTURE_DATE reuses the parsed departure date, while
            // RETURN_DATE parses destinationInput only when its text is not blank. For example, an
            // empty return field gives null and the picker opens with no date selected.
            val selectedLocalDate = when (event.type) {
                DatePickerType.DEPARTURE_DATE -> selectedDepartureDate

                DatePickerType.RETURN_DATE -> {
                    val returnDateString = binding.bookingMask.destinationInput.selectionText
                    if (returnDateString.isNotBlank()) {
                        parseBookingDate.parse(
                            dateString = returnDateString,
                            referenceDate = event.minimumPossibleSelectionDate,
                        )
                    } else {
                        null
                    }
                }
            }

            // The minimum date keeps earlier days out of reach, and datePickerCallback(event.type)
            // picks the callback for the confirmed date by picker type.
            val datePicker = FixDateRangePicker(
                selectedDate = selectedLocalDate,
                minimumDate = event.minimumPossibleSelectionDate,
                selectedEndDate = event.minimumPossibleSelectionDate,
                onPositiveButtonClick = datePickerCallback(event.type),
            )
            // Shown on the parent fragment manager under a fixed tag, then kept on the fragment in
            // datePickerHolder.
            datePicker.show(parentFragmentManager, "MATERIAL_DATE_PICKER_TAG")
            this.datePickerHolder = datePicker
            // Tracked only after the picker is shown, tagged with the DEPARTURE_DATE or RETURN_DATE selection
            // type.
            analytics.track(DateButtonClickEvent(type = event.type))
        }

        is EmptyFieldError -> {
            // event.errorResId is a string resource id, resolved here against the fragment's
            // resources.
            val message = getString(event.errorResId)
            // requireView() throws if the fragment's view does not exist yet or has been
            // destroyed.
            makeSnackbar(requireView(), message).show()
        }

        is GoToSearchResultScreen -> {
            // The search criteria are mapped to search result screen args before the booking
            // screen is opened.
            goToSearchResults.navigateToBooking(requireActivity(), event.searchCriteria.toSearchResultScreenArgs(), null)
        }

        is GoToProductTypesSelection -> {
            // The product types screen gets the current criteria, and its selection comes back
            // through productTypesLauncher.
            navigator.goToProductTypesSelection(
                requireContext(),
                event.searchCriteria,
                productTypesLauncher,
            )
        }
    }
}

internal fun HomeFragment.onMoreNavigationEvent(navigation: BaseComponent) {
    // For GoToQrCode, qrCode must be non-null, since the `!!` throws NullPointerException
    // otherwise.
    when (navigation) {
        is GoToTripDetails ->
            navigator.goToTripDetails(
                context = requireContext(),
                orderUid = navigation.orderUid,
                orderTripUid = navigation.orderTripUid,
                ticketDetailsLauncher = ticketDetailsLauncher,
            )

        is GoToQrCode ->
            showExpressCheckInDialog.showCheckInDialog(
                requireActivity(),
                navigation.orderReference,
                navigation.qrCode!!,
                navigation.isInternationalTrip,
            )

        is GoToManageTrip -> {
            // Manage trip opens the rebooking URL through externalNavigator, as onPostBookingEvent
            // does with the luggage URL.
            externalNavigator.openRebooking(
                activity = requireActivity(),
                rebookingUrl = navigation.rebookingUrl,
            )
        }
    }
}

internal fun HomeFragment.onRtiNavigation(navigation: GoToRti) {
    // Trip metadata is converted with toParcelable before it is passed to the navigator.
    navigator.goToRti(
        activity = requireActivity(),
        tripMetaData = navigation.tripMetaData.toParcelable(),
        orderReference = navigation.orderReference,
    )
}

@SuppressWarnings("MagicNumber")
internal fun HomeFragment.onStationNavigation(navigation: BaseDependencies) {
    // A station either opens its URL as an external link or shows its location on a map.
    when (navigation) {
        is OpenStationNavigation -> goToExternalLink(navigation.url)
        is NavigateToDepartureStationOnMap -> MapNavigation.openLocationOnMap(requireActivity(), navigation.location)
    }
}

internal fun HomeFragment.onInnerNavigationEvent(
    navigationEvent: GoToAnnouncementDetails,
) {
    goToExternalLink(navigationEvent.announcementUrl)
}

internal fun HomeFragment.onCtaClicked(
    navigationEvent: CtaClick,
) {
    goToExternalLink(navigationEvent.url)
}

/**
 * Every external link in this file opens through this helper with URL bar hiding enabled.
 */
private fun HomeFragment.goToExternalLink(url: String) {
    goToBrowserOrCustomTabs.openUrl(requireContext(), url, useUrlBarHiding = true)
}

internal fun HomeFragment.onPostBookingEvent(postBookingEvent: GoToPostBookingAdditionalLuggage) {
    externalNavigator.openRebooking(requireActivity(), postBookingEvent.postBookingAdditionalLuggageUrl)
}
