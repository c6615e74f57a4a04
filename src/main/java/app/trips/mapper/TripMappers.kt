/*
 * Converts a network order trip into the app's OrderTrip by copying it field by field. Times go
 * through the private toDateTime helper, and stations and lines go through the imported mappers.
 * Transfers, passengers and seat relations are mapped list by list, each in its given order. A
 * mapped trip gets isRated = false, and a missing segmentWarnings list becomes an empty one.
 */
package app.trips.mapper

import app.lines.mapper.toOrderTripLine
import app.model2.DateTime
import app.model2.Duration
import app.orders.model.Gender2
import app.orders.model.OrderTrip
import app.orders.model.OrderTripPassenger
import app.orders.model.OrderTripTransfer
import app.orders.model.Seat
import app.orders.model.SeatsRelation
import app.stations.mapper.toOrderTripStation
import de.braberio.network.entity.RemoteDateTime
import de.braberio.network.entity.order.RemoteOrderTrip
import de.braberio.network.entity.order.RemoteOrderTripPassenger

/**
 * The remote epoch seconds and tz value are copied as they are, so the result holds the same
 * instant and zone with no conversion.
 */
private fun RemoteDateTime.toDateTime() = DateTime(epochSecond = epochSecond, timeZone = tz)

/** The trip of a stored or fetched order, in the app's model. */
fun RemoteOrderTrip.mapOrderTrip() = OrderTrip(
    tripUid = tripUid,
    line = line?.toOrderTripLine(),
    bikeSlotsCount = bikeSlotsCount,
    departureStation = departureStation.toOrderTripStation(),
    arrivalStation = arrivalStation.toOrderTripStation(),
    departure = departure.toDateTime(),
    arrival = arrival.toDateTime(),
    transfers = transfers.map {
        // Each transfer's duration is rebuilt from the remote hour and minutes fields, so a wait
        // of 1 h 25 min becomes Duration(hours = 1, minutes = 25). A transfer without a line keeps
        // a null line.
        OrderTripTransfer(
            station = it.station.toOrderTripStation(),
            arrival = it.arrival.toDateTime(),
            departure = it.departure.toDateTime(),
            duration = Duration(hours = it.duration.hour, minutes = it.duration.minutes),
            type = it.type,
            message = it.message,
            line = it.line?.toOrderTripLine(),
            rideUuid = it.rideUuid,
            transferType = it.transferType,
        )
    },
    passengers = passengers.map {
        // All passenger fields are copied one to one except gender, which is translated to Gender2
        // below.
        OrderTripPassenger(
            uid = it.uid,
            firstName = it.firstName,
            lastName = it.lastName,
            phone = it.phone,
            birthdate = it.birthdate,
            type = it.type,
            productType = it.productType,
            citizenship = it.citizenship,
            identificationType = it.identificationType,
            identificationNumber = it.identificationNumber,
            gender = when (it.gender) {
                RemoteOrderTripPassenger.Gender.Male -> Gender2.Male
                RemoteOrderTripPassenger.Gender.Female -> Gender2.Female
                // The when has no else branch, so it covers Male, Female and null. A passenger
                // without a gender keeps null instead of getting a default.
                null -> null
            },
        )
    },
    seatsRelations = seatsRelations.map { relation ->
        SeatsRelation(
            relation.stationFrom,
            relation.stationTo,
            relation.seats.map { Seat(it.category, it.isLuckilyAssigned, it.label, it.deck, it.vehicle, it.extraSeat) },
        )
    },
    pushChannelUid = pushChannelUid,
    productsDescription = productsDescription,
    isRated = false,
    rideUuid = rideUuid,
    transferType = transferType,
    segmentWarnings = segmentWarnings ?: emptyList(),
)
