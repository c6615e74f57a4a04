/*
 * Turns one trip leg's seat data into the seat map entry: its title, subtitle, a per-seat text
 * list and the seat type passed onward. All of these are computed once in init from the
 * constructor inputs and stay fixed for the presenter's life. submit builds a SeatMapEntity from
 * the same data, may mark the ride's seat map as visited, tracks an event and hands the entity to
 * openSeatMap, while trackScreen only tracks. hasCoreBrandSeats gates the title path in init and
 * trackScreen, whereas submit needs only a ride UUID.
 */
package app.managebooking

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import analytics3.AssignedSeat
import analytics3.SeatMapEntity
import analytics3.SeatType
import app.analytics.PaymentAnalyticsEvent
import app.checkout.adapters.ModelSerializer
import app.checkout.adapters.OtherSeatsCount
import remoteconfig.RemoteConfig2
import app.consent.flow2.ConsentRunner
import app.core.misc.TripBindingBase
import app.featureflag.EnableSeatMap
import app.model2.DateTime
import app.order.notifications.CoreBrands
import app.orders.model.OrderTripLineBrand
import app.resource.ids.StringResources
import app.resources4.ColorRes
import serialization.Serializer
import app.trip.seats.InfoCategory
import app.model2.SeatType as SeatCategory
import theme.StringResolver
import app.tripdetails2.TripLegSeatInfo as TripItem
import transport.TransportType

/**
 * Presenter for the seat map section of a trip.
 */
class SeatMapPresenter(
        orderTripLine: OrderTripLineBrand?,
        val entity: TripItem,
        val trip: SeatInfoUiModelFactoryParams,
        val orderRebookingUrl: String,
        val orderReference: String,
        getRemoteConfig: RemoteConfig2,
        getAllTripSeatsForSeatMap: SeatMapUseCases,
        getTripLegSeatInfo: SeatMapStrings,
        val getAssignedSeats: ModelSerializer,
        val getStringFromResId: StringResolver,
        getOtherSeatsCount: OtherSeatsCount,
        isCoreBrand: CoreBrands,
        val analytics: ConsentRunner,
        val serializer: Serializer,
        val updateSeatMapSurvey: SeatMapVisitedFactories,
        val openSeatMap: (SeatMapEntity) -> Unit
) {
    val hasPaxSeats = entity.areSeatsUpdated

    /**
     * Declared above init, so it is already set when init reads it. True only when the seat map
     * remote flag is on and the trip line exists with a non-empty id, type "core" and a name
     * equal, ignoring case, to one of CoreBrands.names.
     */
    val hasCoreBrandSeats = getRemoteConfig.isEnabled(EnableSeatMap.ENABLE_SEAT_MAP) &&
            orderTripLine != null && orderTripLine.id.isNullOrEmpty().not() &&
            (orderTripLine.type == "core") && CoreBrands.names.any { it.equals(orderTripLine.name, ignoreCase = true) }

    val title: String
    val subtitle: String

    val seatList: List<String>

    val isUnassigned: Boolean

    val seatType: SeatType

    init {
        // With any seats, counts those in the free category; with null or no seats, every
        // passenger counts as unassigned. E.g. 2 passengers with 2 free seats gives 2, so
        // unassigned, while 1 free seat gives 1, so assigned.
        val seats = entity.seatsRelation?.seats
        val mappedUnassignedPaxSeats =
                if (!seats.isNullOrEmpty()) {
                    seats.count {
                        SeatCategory.fromValue(it.category) == SeatCategory.FREE_SEAT
                    }
                } else {
                    entity.numberOfPassengers
                }

        isUnassigned = mappedUnassignedPaxSeats == entity.numberOfPassengers
        seatType =
                when {
                    mappedUnassignedPaxSeats == entity.numberOfPassengers -> SeatType.UNASSIGNED_SEAT
                    // Checked after the unassigned case, so two free seats stay UNASSIGNED_SEAT.
                    // Otherwise exactly two seats with any extraSeat true give
                    // NEIGHBOUR_FREE_SEAT.
                    seats?.size == 2 && seats.any { it.extraSeat == true } -> SeatType.NEIGHBOUR_FREE_SEAT
                    else -> SeatType.ASSIGNED_SEAT
                }

        // With core brand seats and a ride UUID, title and subtitle describe the seats and
        // seatList stays empty. Otherwise title and subtitle are empty and seatList holds one text
        // per seat.
        if (hasCoreBrandSeats && entity.rideUuid.isNullOrEmpty().not()) {
            if (isUnassigned) {
                subtitle = getStringFromResId.getStringResource(StringResources.seat_map_unassigned_seating)
                title = getStringFromResId.getStringResource(StringResources.ticket_detail_view_unassigned_seat)
            } else {
                val completeSubtitle: CharSequence =
                        if (seats?.isNullOrEmpty() == false) {
                            // When any seat is on a train, all seats are grouped by coach text in
                            // first-seen order, with free seats under "-", and the groups are
                            // joined with " | ". E.g. labels 12 and 14 in coach 5 plus one free
                            // seat without a label give the coach 5 text followed by "12, 14 | -".
                            if (seats.any { TransportType.fromValue(it.vehicle) == TransportType.TRAIN }) {
                                val trainSeats = getAllTripSeatsForSeatMap.getAllTrainSeatsByCoachGroup
                                val completeString = StringBuilder()
                                val list = mutableMapOf<String, MutableList<String>>()
                                seats.forEach {
                                    val seatString =
                                            if (SeatCategory.fromValue(it.category) == SeatCategory.FREE_SEAT) {
                                                "-"
                                            } else {
                                                trainSeats.getStringFromResId.getFormattedString(
                                                        StringResources.mytickets_pax_seats_train_coach,
                                                        it.deck.orEmpty()
                                                )
                                            }
                                    list.getOrPut(seatString, { mutableListOf() }).add(it.label ?: "")
                                }
                                list.entries.joinTo(completeString, " | ") { "${it.key}${it.value.joinToString(", ")}" }
                                val complete = SpannableString(completeString)
                                // Colour every separator between coach groups
                                var indexOfDays = -1
                                do {
                                    // Searching from one past the last match walks every bar;
                                    // indexOf returns -1 after the last one, which ends the loop.
                                    indexOfDays = completeString.indexOf("|", indexOfDays + 1)
                                    if (indexOfDays != -1) {
                                        val color =
                                                ContextCompat.getColor(
                                                        trainSeats.context,
                                                        ColorRes.flix_surface_light
                                                )
                                        complete.setSpan(
                                                ForegroundColorSpan(color),
                                                indexOfDays,
                                                indexOfDays + 1,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                } while (indexOfDays != -1)
                                complete
                            } else {
                                // For seats not on a train, labels are joined with ", " and a null
                                // label becomes empty text.
                                val completeString = StringBuilder()
                                seats.joinTo(completeString, ", ") { it.label ?: "" }
                                completeString.toString()
                            }
                        } else {
                            "-"
                        }
                subtitle = completeSubtitle.toString()
                title = getStringFromResId.getStringResource(StringResources.seat_map_view_my_seat)
            }
            seatList = listOf()
        } else {
            title = ""
            subtitle = ""
            // This local list shadows the property and is assigned to it once filled.
            val seatList = mutableListOf<String>()
            if (!seats.isNullOrEmpty()) {
                seats.forEach {
                    if (SeatCategory.fromValue(it.category) == SeatCategory.FREE_SEAT) {
                        seatList.add("-")
                    } else {
                        // Non-train seats that are not free use their label. A null label adds empty text.
                        when (TransportType.fromValue(it.vehicle)) {
                            TransportType.TRAIN -> {
                                val seat =
                                        getTripLegSeatInfo.getStringFromResId.getFormattedString(
                                                StringResources.mytickets_pax_seats_train_coach,
                                                it.deck.orEmpty()
                                        )
                                seatList.add(
                                        if (it.label.isNullOrBlank()) {
                                            seat
                                        } else {
                                            "$seat ${it.label}"
                                        }
                                )
                            }
                            else -> seatList.add(it.label ?: "")
                        }
                    }
                }
            } else {
                // No seats at all give a single "-".
                seatList.add("-")
            }
            this.seatList = seatList
        }
    }

    /**
     * Does nothing without a ride UUID. Otherwise it may mark the seat map visited, then tracks
     * and opens it.
     */
    fun submit() {
        val rideUuid = entity.rideUuid
        if (rideUuid != null) {
            val now = DateTime.now(updateSeatMapSurvey.clock)
            val departureDateTime = entity.departureTime
            // Marks the ride visited only when now is more than 30 days before departure, e.g. a
            // departure 40 days away qualifies and one 20 days away does not; isUnassigned picks
            // which repository.
            if (now.isBefore(departureDateTime.minusDays(30))) {
                val repository =
                        if (isUnassigned) {
                            updateSeatMapSurvey.unassignedSeatMapVisitedFactory.forRide(rideUuid)
                        } else {
                            updateSeatMapSurvey.assignedSeatMapVisitedFactory.forRide(rideUuid)
                        }
                repository.setVisited(true)
            }
            val analyticsEvent = PaymentAnalyticsEvent(serializer, entity.orderNumber, rideUuid)
            analytics.track(analyticsEvent)
            val seats = entity.seatsRelation?.seats ?: emptyList()
            openSeatMap(
                    SeatMapEntity(
                            orderRebookingUrl,
                            orderReference,
                            departureDateTime,
                            entity.numberOfPassengers,
                            seats.mapNotNullTo(ArrayList()) {
                                // Seats without a deck are left out. The deck text is parsed with
                                // toInt, so it must hold digits or a NumberFormatException is
                                // thrown.
                                it.deck?.let { deck -> AssignedSeat(it.label, deck.toInt()) }
                            },
                            rideUuid,
                            seatType
                    )
            )
        }
    }

    fun trackScreen(screen: InfoCategory) {
        // Uses the same gate as the title path in init, and the non-empty check is what makes the
        // !! below hold.
        if (hasCoreBrandSeats && entity.rideUuid.isNullOrEmpty().not()) {
            val analyticsEvent = PaymentAnalyticsEvent(serializer, entity.orderNumber, entity.rideUuid!!, screen)
            analytics.track(analyticsEvent)
        }
    }
}
