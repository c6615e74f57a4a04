/*
 * Keeps orders in local storage as one JSON text per row, converting between the domain `Order`
 * and the `RemoteOrder` network shape. `saveOrder` maps an `Order` field by field into a
 * `RemoteOrder`, serializes it, and upserts it through `OrderDao` alongside a few indexed columns.
 * Every read deserializes that JSON back into a `RemoteOrder`, then maps it to an `Order` or to
 * `OrderTrip`s. Lookups go either by uid (`getOrderById`, `hasOrder`, the PDF methods) or by order
 * number (`getOrderByToken`, `getMappedTrips`, `deleteOrder`). The PDF path lives only in the row,
 * outside the JSON, and `saveOrder` carries it over.
 */
package app.orders.sync

import app.lines.mapper.toRemoteOrderTripLine
import app.local.model.LocalOrder
import app.orders.mapper.toOrder
import app.orders.model.Gender2
import app.orders.model.Order
import app.orders.model.OrderTrip
import serialization.Serializer
import app.stations.mapper.toRemoteOrderTripStation
import app.trips.mapper.mapOrderTrip
import de.braberio.network.entity.RemoteDateTime
import de.braberio.network.entity.RemoteDuration
import de.braberio.network.entity.order.RemoteOrder
import de.braberio.network.entity.order.RemoteOrderAttachment
import de.braberio.network.entity.order.RemoteOrderInfoBlock
import de.braberio.network.entity.order.RemoteOrderTrip
import de.braberio.network.entity.order.RemoteOrderTripPassenger
import de.braberio.network.entity.order.RemoteOrderTripTransfer
import de.braberio.network.entity.order.RemoteSeat
import de.braberio.network.entity.order.RemoteSeatsRelation

/**
 * The DAO supplies and stores `LocalOrder` rows, and the serializer turns `RemoteOrder` into text
 * and back, so both ends must use the same class.
 */
class OrderRepository(private val orderDao: OrderDao, private val serializer: Serializer) {

    /**
     * Returns true when the DAO insert reports a result above -1. Times become epoch seconds plus
     * a time zone, and transfer durations become hours plus minutes. Trips, transfers, passengers,
     * seat relations, info blocks and attachments keep their list order.
     */
    suspend fun saveOrder(order: Order): Boolean {
        val remoteOrder = RemoteOrder(
            orderNumber = order.orderNumber,
            orderReference = order.orderReference,
            orderDownloadHash = order.orderDownloadHash,
            trips = order.trips.map { trip ->
                RemoteOrderTrip(
                    tripUid = trip.tripUid,
                    line = trip.line?.toRemoteOrderTripLine(),
                    bikeSlotsCount = trip.bikeSlotsCount,
                    departureStation = trip.departureStation.toRemoteOrderTripStation(),
                    arrivalStation = trip.arrivalStation.toRemoteOrderTripStation(),
                    departure = RemoteDateTime(
                        epochSecond = trip.departure.epochSecond,
                        tz = trip.departure.timeZone
                    ),
                    arrival = RemoteDateTime(
                        epochSecond = trip.arrival.epochSecond,
                        tz = trip.arrival.timeZone
                    ),
                    transfers = trip.transfers.map { transfer ->
                        RemoteOrderTripTransfer(
                            station = transfer.station.toRemoteOrderTripStation(),
                            arrival = RemoteDateTime(
                                epochSecond = transfer.arrival.epochSecond,
                                tz = transfer.arrival.timeZone
                            ),
                            departure = RemoteDateTime(
                                epochSecond = transfer.departure.epochSecond,
                                tz = transfer.departure.timeZone
                            ),
                            duration = RemoteDuration(
                                hour = transfer.duration.hours,
                                minutes = transfer.duration.minutes
                            ),
                            type = transfer.type,
                            message = transfer.message,
                            line = transfer.line?.toRemoteOrderTripLine(),
                            rideUuid = transfer.rideUuid,
                            transferType = transfer.transferType
                        )
                    },
                    passengers = trip.passengers.map { passenger ->
                        RemoteOrderTripPassenger(
                            uid = passenger.uid,
                            firstName = passenger.firstName,
                            lastName = passenger.lastName,
                            phone = passenger.phone,
                            birthdate = passenger.birthdate,
                            type = passenger.type,
                            productType = passenger.productType,
                            citizenship = passenger.citizenship,
                            identificationType = passenger.identificationType,
                            identificationNumber = passenger.identificationNumber,
                            gender = when (passenger.gender) {
                                // Only Male and Female have a remote counterpart; any other gender
                                // value is stored as null.
                                Gender2.Male -> RemoteOrderTripPassenger.Gender.Male
                                Gender2.Female -> RemoteOrderTripPassenger.Gender.Female
                                else -> null
                            }
                        )
                    },
                    seatsRelations = trip.seatsRelations.map { relations ->
                        RemoteSeatsRelation(
                            stationFrom = relations.stationFrom,
                            stationTo = relations.stationTo,
                            seats = relations.seats.map { seat ->
                                RemoteSeat(
                                    category = seat.category,
                                    isLuckilyAssigned = seat.isLuckilyAssigned,
                                    label = seat.label,
                                    deck = seat.deck,
                                    vehicle = seat.vehicle,
                                    extraSeat = seat.extraSeat
                                )
                            }
                        )
                    },
                    pushChannelUid = trip.pushChannelUid,
                    productsDescription = trip.productsDescription,
                    rideUuid = trip.rideUuid,
                    transferType = trip.transferType,
                    segmentWarnings = trip.segmentWarnings
                )
            },
            infoBlocks = order.infoBlocks.map { infoBlock ->
                RemoteOrderInfoBlock(
                    name = infoBlock.name,
                    html = infoBlock.html,
                    title = infoBlock.title
                )
            },
            attachments = order.attachments.map { attachment ->
                RemoteOrderAttachment(
                    title = attachment.title,
                    rel = attachment.rel,
                    href = attachment.href,
                    type = attachment.type
                )
            },
            orderUid = order.orderUid
        )
        // This JSON is the only copy of trips, passengers and seats; `deserializeOrder` must read
        // it back with the same `RemoteOrder` class.
        val serialized = serializer.serialize(RemoteOrder::class.java, remoteOrder)
        // The uid, number, reference and hash are copied into their own columns so rows can be
        // found without parsing the JSON.
        val localOrder = LocalOrder(
            uid = order.orderUid,
            number = order.orderNumber,
            orderReference = order.orderReference,
            downloadHash = order.orderDownloadHash,
            pdfPath = orderDao.getOrderByUid(order.orderUid)?.pdfPath,
            json = serialized
        )
        // A DAO result of -1 counts as failure; any other value counts as success.
        return orderDao.insertOrder(localOrder) > -1
    }

    /**
     * True only when at least one row with this number was deleted.
     */
    suspend fun deleteOrder(number: String): Boolean = orderDao.deleteOrder(number) > 0

    /**
     * Looks the order up by uid through `getOrderById`, then deletes by the order's number or
     * re-saves by its uid.
     */
    suspend fun removeTrip(orderNumber: String, tripUid: String): Boolean {
        val order = getOrderById(orderNumber) ?: return false
        val filteredTrips = order.trips.filter { it.tripUid != tripUid }
        // Example: an order has 3 trips and none matches `tripUid`, so the filtered list still has
        // 3 and nothing is written.
        if (filteredTrips.size == order.trips.size) {
            return false // No trip removed
        }
        // Removing the last trip deletes the whole order instead of storing one with no trips.
        if (filteredTrips.isEmpty()) {
            return deleteOrder(order.orderNumber)
        }
        val updatedOrder = order.copy(trips = filteredTrips)
        // Re-saving through `saveOrder` rewrites the JSON and keeps the stored PDF path.
        return saveOrder(updatedOrder)
    }

    fun deserializeOrder(json: String): RemoteOrder = serializer.deserialize(RemoteOrder::class.java, json)

    /**
     * Flattens the trips of every stored order into one list, following the DAO's row order and
     * each order's trip order.
     */
    suspend fun getAllTrips(): List<OrderTrip> {
        val orders: List<RemoteOrder> = orderDao.getAllOrders().map { deserializeOrder(it.json) }
        val allTrips = mutableListOf<OrderTrip>()
        orders.forEach { entry ->
            val mappedTrips = entry.trips.map { it.mapOrderTrip() }
            allTrips.addAll(mappedTrips)
        }
        return allTrips
    }

    /**
     * Looks up by order number and maps the remote trips directly, without building an `Order`;
     * returns empty when no row matches.
     */
    suspend fun getMappedTrips(orderNumber: String): List<OrderTrip> {
        val order = orderDao.getOrderByNumber(orderNumber)
        return if (order != null) {
            deserializeOrder(order.json).trips.map { it.mapOrderTrip() }
        } else emptyList()
    }

    /**
     * Null when no order has this uid or when it holds no trip with `tripUid`.
     */
    suspend fun getTrip(orderNumber: String, tripUid: String): OrderTrip? {
        return getOrderById(orderNumber)?.trips?.find { it.tripUid == tripUid }
    }

    /**
     * An unknown uid yields an empty list, the same as an order with no trips.
     */
    suspend fun getTrips(orderNumber: String): List<OrderTrip> = getOrderById(orderNumber)?.trips ?: emptyList()

    suspend fun containsTrip(orderNumber: String, tripUid: String): Boolean {
        val order = getOrderById(orderNumber)
        return order?.trips?.any { it.tripUid == tripUid } ?: false
    }

    /**
     * Reads only the uid column of each row, without deserializing any JSON.
     */
    suspend fun getOrderIds(): List<String> = orderDao.getAllOrders().map { it.uid }.toList()

    suspend fun getAllOrders(): List<Order> {
        val orders = orderDao.getAllOrders()
        return orders.map { deserializeOrder(it.json).toOrder() }
    }

    /**
     * The token is matched against the order number, not the uid.
     */
    suspend fun getOrderByToken(token: String): Order? = orderDao.getOrderByNumber(token)?.let { deserializeOrder(it.json).toOrder() }

    /**
     * Resolves a uid to its order number; null when no such row exists.
     */
    suspend fun getOrderKey(token: String): String? = orderDao.getOrderByUid(token)?.number
    /** Whether an order with this uid is stored. */
    /** Whether a trip's arrival notification is still due: its order is stored and still holds the trip. */
    suspend fun shouldNotify(tripUid: String, orderUid: String): Boolean =
        getOrderById(orderUid)?.trips?.any { it.tripUid == tripUid } == true

    /**
     * Checks only the row, without parsing its JSON.
     */
    suspend fun hasOrder(uid: String): Boolean = orderDao.getOrderByUid(uid) != null

    /**
     * Deserializes and maps the whole order each time; returns null when no row has this uid.
     */
    suspend fun getOrderById(key: String): Order? = orderDao.getOrderByUid(key)?.let { deserializeOrder(it.json).toOrder() }

    /** The stored path of the order's confirmation PDF, or null when none was downloaded. */
    suspend fun getPdfPath(uid: String): String? = orderDao.getOrderByUid(uid)?.pdfPath

    /**
     * Does nothing when no row has this uid; otherwise it changes only the path column and leaves
     * the JSON as it is.
     */
    suspend fun updatePdfPath(path: String, uid: String) {
        orderDao.getOrderByUid(uid)?.let { orderDao.updateOrder(it.copy(pdfPath = path)) }
    }


}
