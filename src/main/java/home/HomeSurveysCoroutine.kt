/*
 * Decides which home-screen surveys to launch and whether the continuous-interview card shows,
 * from the cached orders and the current time. It reads the orders once, then runs independent
 * checks in a fixed order. Each check takes its own clock from a view-model dependency, looks for
 * a trip inside a time window, sometimes filtered by the departure station's country code, and
 * launches a survey event on a match. Several surveys can launch in one call, and some checks
 * change preference flags so that their survey fires only once.
 */
package home

import app.pkginfo.ChipBindingAdapter
import org.threeten.bp.ZonedDateTime as Clock
import screen.InterviewScreen
import app.talsano.events.SurveyEventName
import java.util.Locale

internal suspend fun HomeSurveysCoroutine(viewModel: HomeViewModel) {
    // Every check below reuses this one list, so the repository is read once per call.
    val orders = viewModel.getCachedOrders.repository.getAllOrders()
    val now = Clock.now(viewModel.isBeforeTwoDaysAfterTripDeparture.clock)

    val showContinuousInterview = run {
        // The first trip of the first order that has any trips, in list order, with its departure
        // converted to a date-time; null when no order has trips.
        val continuousInterviewTripOrder = orders
            .flatMap { it.trips }
            .firstOrNull()
            ?.departure
            ?.let(ChipBindingAdapter::toDateTime)

        // Both bounds are exclusive: with a departure on Monday at 10:00, a call on Wednesday at
        // 09:59 passes and one on Wednesday at 10:00 does not.
        continuousInterviewTripOrder != null &&
            now.isAfter(continuousInterviewTripOrder) &&
            now.isBefore(continuousInterviewTripOrder.plusDays(2)) &&
            run {
                val participationState =
                    viewModel.getContinuousInterviewParticipationState.store.preferences.participationPreference
                // The card is suppressed only when the participation preference is both set and
                // enabled.
                !participationState.isSet() || !participationState.isEnabled()
            }
    }
    // Rebuilt on every call, replacing any earlier model; onParticipateClick becomes the card's
    // callback, so a click posts an event through the view model.
    viewModel.continuousInterviewUiModel =
        viewModel.continuousInterviewUiModelFactory.create(
            viewModel::onParticipateClick,
            showContinuousInterview,
            InterviewScreen.HOME_SCREEN
        )


    val launchStationFindabilitySurveyForIndiaClock = Clock.now(viewModel.launchStationFindabilitySurveyForIndia.clock)
    // The first trip from a station with country code IN, from 30 minutes after departure until
    // one day after arrival; a null country code never matches.
    val orderInIndia = orders
        .flatMap { it.trips }
        .firstOrNull { trip ->
            val departure = ChipBindingAdapter.toDateTime(trip.departure)
            val arrival = ChipBindingAdapter.toDateTime(trip.arrival)
            trip.departureStation.country?.code == "IN" &&
                launchStationFindabilitySurveyForIndiaClock.isAfter(departure.plusMinutes(30)) &&
                launchStationFindabilitySurveyForIndiaClock.isBefore(arrival.plusDays(1))
        }
    if (orderInIndia != null &&
        launchStationFindabilitySurveyForIndiaClock.isAfter(ChipBindingAdapter.toDateTime(orderInIndia.departure))
    ) {
        viewModel.launchStationFindabilitySurveyForIndia.launchSurvey.launch(SurveyEventName.INDIAN_STATION_FINDABILITY)
    }

    val launchNotificationSurveyForDeGbUsClock = Clock.now(viewModel.launchNotificationSurveyForDeGbUs.clock)
    val orderInDeGbUs = orders
        .flatMap { it.trips }
        .firstOrNull { trip ->
            val arrival = ChipBindingAdapter.toDateTime(trip.arrival)
            // Exclusive window around arrival: for an 18:00 arrival, from 17:30 to 21:00.
            trip.departureStation.country?.code in arrayOf("DE", "GB", "US") &&
                launchNotificationSurveyForDeGbUsClock.isAfter(arrival.minusMinutes(30)) &&
                launchNotificationSurveyForDeGbUsClock.isBefore(
                    arrival.plusHours(3)
                )
        } != null
    if (orderInDeGbUs) {
        viewModel.launchNotificationSurveyForDeGbUs.launchSurvey.launch(SurveyEventName.DE_GB_US_NOTIFICATION_SURVEY)
    }

    // Inside run, clock and the flag factory belong to the assigned-seat-map launcher; the block
    // yields the matching trip or null, and only a trip launches the survey.
    viewModel.launchSeatMapSurvey.launchAssignedSeatMapSurvey.run {
        val clock = Clock.now(clock)
        orders
            .flatMap { it.trips }
            .firstOrNull { trip ->
                val departed = clock.isAfter(ChipBindingAdapter.toDateTime(trip.departure).plusMinutes(30))
                // A trip without rideUuid gives false; a trip matches when it is 30 minutes past
                // departure and its ride flag is set and enabled, and the flag is then cleared so
                // that visit triggers the survey once; firstOrNull stops at the first match,
                // leaving later rides' flags as they were.
                trip.rideUuid?.let {
                    assignedSeatMapVisitedFactory.forRide(it)
                }?.let { visited ->
                    (departed && visited.isSet() && visited.isEnabled())
                        .also { if (it) visited.clear() }
                } == true
            }
    }?.let {
        viewModel.launchSeatMapSurvey.launchAssignedSeatMapSurvey.launchSurvey.launch(SurveyEventName.OPEN_ASSIGNED_SEAT_MAP_SURVEY)
    }

    // Same rule with the unassigned launcher's clock and flags, so both seat-map surveys can
    // launch in one call.
    viewModel.launchSeatMapSurvey.launchUnassignedSeatMapSurvey.run {
        val clock = Clock.now(clock)
        orders
            .flatMap { it.trips }
            .firstOrNull { trip ->
                val departed = clock.isAfter(ChipBindingAdapter.toDateTime(trip.departure).plusMinutes(30))
                trip.rideUuid?.let {
                    unassignedSeatMapVisitedFactory.forRide(it)
                }?.let { visited ->
                    (departed && visited.isSet() && visited.isEnabled())
                        .also { if (it) visited.clear() }
                } == true
            }
    }?.let {
        viewModel.launchSeatMapSurvey.launchUnassignedSeatMapSurvey.launchSurvey.launch(SurveyEventName.OPEN_UNASSIGNED_SEAT_MAP_SURVEY)
    }

    // Only the first order is checked; a flag that is set but not enabled is enabled before
    // launching, so later calls skip it and the survey fires once per order.
    orders.firstOrNull()?.orderReference?.let { orderReference ->
        val stationHandoutSurveyVisited =
            viewModel.launchStationHandoutSurveyNewCTA.stationHandoutSurveyVisitedPreference.forOrder(orderReference)
        if (stationHandoutSurveyVisited.isSet() && !stationHandoutSurveyVisited.isEnabled()) {
            stationHandoutSurveyVisited.setEnabled(true)
            viewModel.launchStationHandoutSurveyNewCTA.launchSurvey.launch(SurveyEventName.OPEN_STATION_HANDOUT_SURVEY_NEW_CTA)
        }
    }

    if (viewModel.launchShareTripVisitedSurvey.isEnglishLocale.getUserDisplayLanguage.locale.language == Locale.ENGLISH.language) {
        val now = Clock.now(viewModel.launchShareTripVisitedSurvey.getUpcomingTripOrder.clock)
        // Pairs each order with its trips running from one day before departure until arrival,
        // then keeps the order whose trip departs earliest; on equal departure seconds the first
        // in list order wins.
        orders.flatMap { order ->
            order.trips.filter {
                now.isAfter(ChipBindingAdapter.toDateTime(it.departure).plusDays(-1)) &&
                now.isBefore(ChipBindingAdapter.toDateTime(it.arrival))
            }.map { order to it }
        }.minByOrNull { (_, trip) ->
            trip.departure.epochSecond
        }?.first?.orderReference?.let { orderReference ->
            val shareTripVisited =
                viewModel.launchShareTripVisitedSurvey.shareZalleTraVisitedPreference.createSurveyVisitedFlag(orderReference)
            if (shareTripVisited.isSet() && !shareTripVisited.isEnabled()) {
                shareTripVisited.setEnabled(true)
                viewModel.launchShareTripVisitedSurvey.launchSurvey.launch(SurveyEventName.OPEN_TRIP_SHARING_SURVEY_CTA)
            }
        }
    }

    val launchOpenStationHandoutArrivalToStationSurveyClock = Clock.now(viewModel.launchOpenStationHandoutArrivalToStationSurvey.clock)
    // The first trip from IN, NL or US inside an exclusive window around departure: for 12:00,
    // from 11:45 to 12:10.
    val orderSurveyForHandoutArrival = orders
        .flatMap { it.trips }
        .firstOrNull { trip ->
            trip.departureStation.country?.code in arrayOf(
                "IN",
                "NL",
                "US"
            ) &&
            run {
                val departure = ChipBindingAdapter.toDateTime(trip.departure)
                launchOpenStationHandoutArrivalToStationSurveyClock.isAfter(departure.minusMinutes(15)) &&
                    launchOpenStationHandoutArrivalToStationSurveyClock.isBefore(departure.plusMinutes(10))
            }
        }

    // No flag is read or changed here, so every call inside the window reaches launch.
    if (orderSurveyForHandoutArrival != null) {
        viewModel.launchOpenStationHandoutArrivalToStationSurvey.launchSurvey.launch(SurveyEventName.OPEN_STATION_HANDOUT_ARRIVAL_TO_STATION_SURVEY)
    }
}
