/*
 * Stands in for the app's backend servers (the HTTP API that app.di4.RemoteApi declares), which
 * can't be had here: a small working replacement served by okhttp's mockwebserver on a loopback
 * port. It answers the endpoints that RemoteApi declares, in the shapes of the app's own entities
 * (de.braberio.network.entity), from backend-data.json (BackendData) and from what the app sent:
 * searches filter the daily rides by cities, date and free seats; reservations (carts) with their
 * items, vouchers and passengers, and the orders made from them, are kept and read back.
 * Payments: the payment providers are billing stand-ins that answer unpaid, and this backend takes
 * what they say: each provider payment is refused and no order comes of it. Only a reservation
 * that costs nothing (a voucher covers it) is booked, through the free payment.
 *
 * It also serves the surveys library's workspace (talsano/v1/workspace, com.talsano.surveys'
 * TalsanoApi.loadWorkspace): the surveys of the file's talsano_workspace.
 *
 * Start it with [BackendStandIn.startForApp], which points the app's base-URL setting
 * (app.injection.NetworkModule.BASE_URL_PROPERTY) at it.
 */
package de.braberio.backend

import app.injection.NetworkModule
import de.braberio.network.entity.RemoteCoordinates
import de.braberio.network.entity.RemoteDateTime
import de.braberio.network.entity.search.RemoteNearbyCity
import de.braberio.network.entity.search.RemoteNearbyConnection
import de.braberio.network.entity.RemoteDestination
import de.braberio.network.entity.RemoteDuration
import de.braberio.network.entity.RemoteStationCountry
import de.braberio.network.entity.ancillaryoffer.AncillaryOfferParam
import de.braberio.network.entity.ancillaryoffer.AncillaryOfferRequestParams
import de.braberio.network.entity.ancillaryoffer.RemoteAncillaryMetadata
import de.braberio.network.entity.ancillaryoffer.RemoteAncillaryOffer
import de.braberio.network.entity.ancillaryoffer.RemoteConfig
import de.braberio.network.entity.ancillaryoffer.RemoteLegLayout
import de.braberio.network.entity.ancillaryoffer.RemoteTripLayout
import de.braberio.network.entity.ancillaryoffer.RemoteTripLeg
import de.braberio.network.entity.ancillaryoffer.RemoteTripMetadata
import de.braberio.network.entity.ancillaryoffer.RemoteAncillaryOfferData
import de.braberio.network.entity.ancillaryoffer.RemoteOffer
import de.braberio.network.entity.ancillaryoffer.RemoteSeat
import de.braberio.network.entity.ancillaryoffer.RemoteUserParam
import de.braberio.network.entity.caldalio.DestinationCitiesResponse
import de.braberio.network.entity.caldalio.RemoteCity
import de.braberio.network.entity.cart.CartResponse
import de.braberio.network.entity.cart.RemoteCart
import de.braberio.network.entity.cart.RemoteCartItem
import de.braberio.network.entity.cart.RemoteCartItemPrice
import de.braberio.network.entity.cart.RemoteCartItemTrip
import de.braberio.network.entity.cart.RemoteCartPrice
import de.braberio.network.entity.cart.RemoteCartReservation
import de.braberio.network.entity.cart.RemoteReserved
import de.braberio.network.entity.cart.RemoteVoucher
import de.braberio.network.entity.configuration.ConfigurationResponse
import de.braberio.network.entity.configuration.RemoteCurrency
import de.braberio.network.entity.configuration.RemoteProductType
import de.braberio.network.entity.connectiondetails.ConnectionDetailsResponse
import de.braberio.network.entity.connectiondetails.RemoteConnectionCity
import de.braberio.network.entity.connectiondetails.RemoteConnectionStation
import de.braberio.network.entity.consents.RemoteConsent
import de.braberio.network.entity.consents.SendUserConsentsResponse
import de.braberio.network.entity.consents.UserConsentsRequestParams
import de.braberio.network.entity.forceupdate.ForceUpdateConfigurationResponse
import de.braberio.network.entity.geosearch.RemoteGeoSearchCity
import de.braberio.network.entity.order.OrderInfoResponse
import de.braberio.network.entity.order.OrderPriceResponse
import de.braberio.network.entity.order.OrderResponse
import de.braberio.network.entity.order.RemoteOrder
import de.braberio.network.entity.order.brands.RemoteBrand
import de.braberio.network.entity.order.brands.RemoteBrandData
import de.braberio.network.entity.order.brands.RemoteBrandResponse
import de.braberio.network.entity.order.RemoteOrderAttachment
import de.braberio.network.entity.order.RemoteOrderInfoBlock
import de.braberio.network.entity.order.RemoteOrderItem
import de.braberio.network.entity.order.RemoteOrderPrice
import de.braberio.network.entity.order.RemoteOrderTicketProduct
import de.braberio.network.entity.order.RemoteOrderTicketTrip
import de.braberio.network.entity.order.RemoteOrderTicketTripStation
import de.braberio.network.entity.order.RemoteOrderTrip
import de.braberio.network.entity.order.RemoteOrderTripLine
import de.braberio.network.entity.order.RemoteOrderTripLineBrand
import de.braberio.network.entity.order.RemoteSeat as RemoteOrderSeat
import de.braberio.network.entity.order.RemoteSeatsRelation
import de.braberio.network.entity.order.RemoteOrderTripPassenger
import de.braberio.network.entity.order.RemoteOrderTripStation
import de.braberio.network.entity.order.RemoteSyncedOrder
import de.braberio.network.entity.order.SyncOrdersInfoResponse
import de.braberio.network.entity.passenger.PassengerResponse
import de.braberio.network.entity.passenger.PassengerSaveRequestError
import de.braberio.network.entity.passenger.PassengerSaveResponse
import de.braberio.network.entity.passenger.PassengerSaveValidationError
import de.braberio.network.entity.passenger.RemotePassenger
import de.braberio.network.entity.passenger.RemotePassengerDestination
import de.braberio.network.entity.passenger.RemotePassengerTrip
import de.braberio.network.entity.passenger.RemoteRestrictions
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.payment.PaymentsResponse
import de.braberio.network.entity.payment.RemoteIssuer
import de.braberio.network.entity.payment.RemotePayment
import de.braberio.network.entity.payment.free.CommitFreePaymentResponse
import de.braberio.network.entity.payment.free.StartFreePaymentResponse
import de.braberio.network.entity.payment.invoice.AddAddressResponse
import de.braberio.network.entity.payment.order.PollOrderRequestParams
import de.braberio.network.entity.payment.payu.PayUCreditCardResponse
import de.braberio.network.entity.payment.creditcard.AdyenCreditCardResponse
import com.adyen.checkout.components.core.action.RedirectAction
import de.braberio.network.entity.payment.order.PollOrderResponse
import de.braberio.network.entity.payment.paypal.GetPayPalClientTokenResponse
import de.braberio.network.entity.payment.signature.PaymentSignatureRequestParams
import de.braberio.network.entity.payment.signature.PaymentSignatureResponse
import de.braberio.network.entity.pushnotification.NotificationResponse
import de.braberio.network.entity.pushnotification.RemoteConfirmNotificationParams
import de.braberio.network.entity.pushnotification.RemoteRegisterNotificationParams
import de.braberio.network.entity.pushnotification.RemoteSubscribeNotificationParams
import de.braberio.network.entity.result.CommonError
import de.braberio.network.entity.ride.ElnoViaResponse
import de.braberio.network.entity.ride.PolylineGeometriesResponse
import de.braberio.network.entity.ride.RemoteLiveStop
import de.braberio.network.entity.ride.RemotePolylineSegment
import de.braberio.network.entity.ride.RemoteRideStation
import de.braberio.network.entity.ride.RemoteStop
import de.braberio.network.entity.ride.RideLiveResponse
import de.braberio.network.entity.ride.RidePlannedResponse
import de.braberio.network.entity.ride.RideStatusResponse
import de.braberio.network.entity.search.RemoteAmenity
import de.braberio.network.entity.search.RemoteAutoCompleteCity
import de.braberio.network.entity.search.RemoteLink
import de.braberio.network.entity.search.RemoteSearchBrand
import de.braberio.network.entity.search.RemoteSearchTrip
import de.braberio.network.entity.search.RemoteSearchTripStation
import de.braberio.network.entity.search.RemoteTicket
import de.braberio.network.entity.search.SearchTripsResponse
import de.braberio.network.entity.search.detail.RemoteCarrier
import de.braberio.network.entity.search.detail.RemoteCarriers
import de.braberio.network.entity.search.detail.RemoteItinerary
import de.braberio.network.entity.search.detail.RemoteSegment
import de.braberio.network.entity.search.detail.RemoteTripDetailsResponse
import de.braberio.network.entity.station.RemoteAutoCompleteCountry
import de.braberio.network.entity.station.RemoteAutoCompleteStation
import de.braberio.network.entity.timetable.RemoteTimetableRide
import de.braberio.network.entity.timetable.RemoteTimetableStop
import de.braberio.network.entity.timetable.StationTimetableResponse
import de.braberio.network.entity.trip.RemoteOperator
import de.braberio.network.entity.trip.stationdetails.RemoteLocation
import de.braberio.network.entity.trip.stationdetails.TripStationDetailsResponse
import de.braberio.network.entity.vehiclelayout.RemoteVehicleLayout
import de.braberio.network.entity.vehiclelayout.RemoteVehicleLayoutCategory
import de.braberio.network.entity.vehiclelayout.RemoteVehicleLayoutContainer
import de.braberio.network.entity.vehiclelayout.RemoteVehicleLayoutData
import de.braberio.network.entity.vehiclelayout.RemoteVehicleLayoutDeck
import de.braberio.network.entity.vehiclelayout.RemoteVehicleLayoutResponse
import de.braberio.network.entity.vehiclelayout.RemoteVehicleLayoutSeat
import deviation.DeviationClass
import deviation.DeviationType
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import ride.RideStatus

class BackendStandIn(private val data: BackendData = BackendData.load()) : Dispatcher() {

    private val moshi = NetworkModule.createMoshi()
    private val server = MockWebServer()
    private val numbers = AtomicLong(1000)

    /** The clock the stand-in answers by; rides and reservations are timed against it. */
    var now: () -> Instant = { Instant.now() }

    /** One trip of a ride: from stop [from] to stop [to] of the ride that starts on [date]. */
    private data class Trip(val ride: BackendData.Ride, val from: Int, val to: Int, val date: LocalDate) {
        val uid: String get() = "${ride.id}:$from:$to:${date.format(DateTimeFormatter.BASIC_ISO_DATE)}"
        val departure get() = ride.timeAt(from, date)
        val arrival get() = ride.timeAt(to, date)
        fun overlaps(other: Trip) = ride == other.ride && date == other.date && from < other.to && other.from < to
    }

    private class Line(val trip: Trip, val counts: MutableMap<String, Int>)

    private class Reservation(val id: String, val token: String, val created: Instant, var currency: String) {
        val lines = LinkedHashMap<String, Line>()
        val vouchers = ArrayList<BackendData.Voucher>()
        var passengers: List<Map<String, String>> = emptyList()
        val ancillaries = LinkedHashMap<String, Int>()
        /** The seats chosen through each seat offer (its reference id): one passenger's seat on each leg. */
        val seats = LinkedHashMap<String, List<RemoteSeat>>()
        var address: Map<String, String> = emptyMap()
        var paymentId: String? = null
        var paymentRefused = false
        var order: Order? = null
        /** Whether the cart's donation ([donationUid], [donationPrice]) is in the reservation. */
        var donation = false
    }

    /** An order; its [uid] is its number, as the app fetches, compares and looks up an order by either. */
    private class Order(
        val number: String, val uid: String, val downloadHash: String, val email: String, val currency: String,
        val lines: List<Line>, val passengers: List<Map<String, String>>, val total: BigDecimal,
        /** The seats booked on each trip (by its uid): their labels. */
        val seats: Map<String, List<String>> = emptyMap(),
    )

    private val reservations = LinkedHashMap<String, Reservation>()
    private val orders = LinkedHashMap<String, Order>()
    private val notificationTokens = LinkedHashSet<String>()
    private val subscribedChannels = LinkedHashSet<String>()
    private val confirmedPushes = LinkedHashSet<String>()

    /** The push tokens the app registered, and the pushes whose click it confirmed. */
    val registeredPushTokens: Set<String> get() = notificationTokens
    val confirmedPushIds: Set<String> get() = confirmedPushes
    private val consentRequests = LinkedHashMap<String, UserConsentsRequestParams>()

    /** What the app sent to the payment providers' endpoints (the URL, then the body), in the order it came. */
    val providerRequests = ArrayList<Pair<HttpUrl, String>>()

    /** Set only by a test: the PayU payment page that PayU hands out instead of refusing (it pays nothing). */
    var payUPaymentPage: String? = null

    /** Set only by a test: the bank's page (3DS, or the web component's payment website) that an Adyen payment is redirected to instead of refused (it pays nothing). */
    var cardRedirectPage: String? = null

    /** The customers' consents the app sent (crm/v1/customer-consents), in the order they came. */
    val sentConsents: Collection<UserConsentsRequestParams> get() = consentRequests.values

    init {
        for (seed in data.orders) {
            val ride = data.ride(seed.getString("ride"))!!
            val trip = Trip(ride, seed.getInt("from"), seed.getInt("to"), LocalDate.now().plusDays(seed.getLong("days_ahead")))
            val passengers = (0 until seed.getJSONArray("passengers").length()).map { index ->
                val passenger = seed.getJSONArray("passengers").getJSONObject(index)
                passenger.keys().asSequence().associateWith { passenger.getString(it) }
            }
            val counts = passengers.groupingBy { it["type"] ?: "adult" }.eachCount().toMutableMap()
            if (seed.getInt("bikes") > 0) counts["bike_slot"] = seed.getInt("bikes")
            val line = Line(trip, counts)
            val number = seed.getString("id")
            orders[number] = Order(number, number, seed.getString("download_hash"), seed.getString("email"),
                seed.getString("currency"), listOf(line), passengers, linePrice(line),
                mapOf(trip.uid to seed.optJSONArray("seats")?.let { labels -> (0 until labels.length()).map(labels::getString) }.orEmpty()))
        }
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.port}/"

    /** Starts serving on a free loopback port. */
    fun start(): BackendStandIn {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    /** Shuts the server down and unsets the app's base URL if [startForApp] pointed it here. */
    fun stop() {
        if (System.getProperty(NetworkModule.BASE_URL_PROPERTY) == baseUrl) System.clearProperty(NetworkModule.BASE_URL_PROPERTY)
        server.shutdown()
    }

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        val url = request.requestUrl ?: return error(400, "No URL")
        val body = request.body.readUtf8()
        try {
            route(request.method ?: "GET", url.pathSegments, url, body) ?: error(404, "No such endpoint: ${url.encodedPath}")
        } catch (e: BadRequest) {
            // The payment methods' request reads its error body as a PaymentError (a message and an error key).
            if (url.encodedPath.endsWith("/payment/list.json")) {
                failure(e.code, PaymentError(e.message ?: "Bad request", "error_${e.code}"))
            } else {
                error(e.code, e.message ?: "Bad request")
            }
        }
    }

    private class BadRequest(val code: Int, message: String) : Exception(message)

    private fun route(method: String, path: List<String>, url: HttpUrl, body: String): MockResponse? {
        val p = path.joinToString("/")
        fun q(name: String) = url.queryParameter(name)
        fun need(name: String) = q(name) ?: throw BadRequest(400, "Missing parameter $name")
        val form by lazy { formFields(body) }
        return when {
            method == "GET" && p == "mobile/v1/pax-app/configuration.json" -> ok(configuration())
            method == "PUT" && p == "mobile/v1/notifications/register.json" ->
                json<RemoteRegisterNotificationParams>(body).tokens.forEach { notificationTokens += it.token }
                    .let { ok(NotificationResponse(200)) }
            method == "PUT" && p == "mobile/v1/notifications/subscribe.json" ->
                ok(NotificationResponse(200).also { subscribedChannels += json<RemoteSubscribeNotificationParams>(body).channelIds })
            method == "PUT" && p == "mobile/v1/notifications/unsubscribe.json" ->
                ok(NotificationResponse(200).also { subscribedChannels -= json<RemoteSubscribeNotificationParams>(body).channelIds.toSet() })
            method == "PUT" && p == "mobile/v1/notifications/confirm.json" ->
                ok(NotificationResponse(200).also { confirmedPushes += json<RemoteConfirmNotificationParams>(body).pushId })
            method == "GET" && p == "crm/v1/consents" -> ok(consents(need("applicability_area")).toTypedArray())
            method == "POST" && p == "crm/v1/customer-consents" -> {
                val params = json<UserConsentsRequestParams>(body)
                val known = data.consents.map { it.uuid }.toSet()
                params.consents.firstOrNull { it.uid !in known }?.let { throw BadRequest(422, "Unknown consent ${it.uid}") }
                val id = UUID.randomUUID().toString()
                consentRequests[id] = params
                ok(SendUserConsentsResponse(id))
            }
            method == "GET" && path.size == 4 && path[0] == "cms" && path[1] == "cities" && path[3] == "reachable" ->
                ok(reachableCities(path[2], need("geo_bounding_box")))
            method == "GET" && p == "mobile/v1/network/autocomplete" ->
                ok(autocompleteCities(need("q"), q("departure_city"), q("limit")?.toIntOrNull() ?: 10).toTypedArray())
            method == "GET" && p == "mobile/v1/cities/geo-search" ->
                ok(geoSearchCities(need("latitude").toDouble(), need("longitude").toDouble(),
                    q("radius")?.toIntOrNull(), q("limit")?.toIntOrNull()).toTypedArray())
            method == "GET" && p == "mobile/v1/stations/autocomplete" -> ok(autocompleteStations(need("q")).toTypedArray())
            method == "GET" && p == "mobile/v1/stations/geo-search" ->
                ok(geoSearchStations(need("latitude").toDouble(), need("longitude").toDouble()).toTypedArray())
            method == "GET" && p == "mobile/v1/cities/details" -> ok(connectionDetails(need("from_city_id"), need("to_city_id")))
            method == "GET" && p == "mobile/v1/trip/search.json" -> ok(search(url))
            method == "GET" && p == "mobile/v1/trip/details" -> ok(tripDetails(trip(need("trip_uid"))))
            method == "GET" && p == "mobile/v1/trips/station/details" -> ok(tripStationDetails(trip(need("trip_uid"))))
            method == "GET" && path.size == 10 && path[0] == "gis" && path[2] == "station" && path[4] == "timetable" ->
                ok(timetable(path[3], path[5], path[7].toLong(), path[9].toLong()))
            method == "PUT" && p == "mobile/v1/reservation/items.json" -> ok(cart(addItem(form)))
            path.size >= 4 && path[0] == "mobile" && path[2] == "reservations" -> reservationRoute(method, path, url, form, body)
            method == "GET" && p == "mobile/v1/payment/list.json" ->
                ok(paymentMethods(reservation(need("reservation"), need("reservation_token")), url.queryParameterValues("excluded_payments[]")))
            method == "POST" && p == "mobile/v1/payment/start.json" -> ok(startFreePayment(form))
            method == "PUT" && p == "mobile/v1/payment/commit.json" -> ok(commitFreePayment(form))
            method == "POST" && p == "mobile/v3/payment/signature" -> ok(signature(json(body)))
            method == "POST" && p == "mobile/v2/payment/poll-order" -> ok(pollOrder(json(body)))
            method == "GET" && path.size == 4 && p.startsWith("order/v3/orders/") ->
                order(path[3], need("token")).let { ok(OrderResponse(RemoteOrderPrice(it.total, it.currency), orderItems(it))) }
            method == "GET" && p == "mobile/v2/orders/info.json" -> ok(syncOrders(url.queryParameterValues("orders[]").filterNotNull()))
            method == "GET" && path.size == 5 && path[2] == "orders" && path[4] == "info.json" ->
                ok(OrderInfoResponse(remoteOrder(order(path[3], need("download_hash")))))
            method == "GET" && path.size == 5 && path[2] == "orders" && path[4] == "adjust-info.json" ->
                ok(OrderPriceResponse(order(path[3], need("download_hash")).total))
            method == "GET" && path.size == 3 && path[0] == "pdfqr" -> ticketPdf(order(path[1], path[2]))
            method == "GET" && path.size == 5 && path[2] == "orders" && path[4] == "search.json" ->
                ok(OrderInfoResponse(remoteOrder(searchOrder(path[3], need("query")))))
            p.startsWith("pay/v3/") -> paymentProvider(p, url, body)
            method == "GET" && path.size >= 5 && path[0] == "gis" && path[2] == "ride" -> rideRoute(path, url)
            method == "GET" && path.size == 5 && path[0] == "android" && path[4] == "versions.json" -> ok(forceUpdate())
            method == "GET" && p == "graphql" -> ok(brand(need("query")))
            method == "GET" && path.size == 2 && path[0] == "seats" -> seatImage(path[1])
            method == "POST" && path.size == 5 && path[0] == "v1" && path[1] == "projects" && path[4] == "firebase:fetch" ->
                remoteConfigTemplate()
            method == "GET" && p == "talsano/v1/workspace" ->
                MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(data.talsanoWorkspace.toString())
            method == "GET" && p == "rebooking" -> rebookingPage(order(need("orderId"), need("downloadHash")))
            method == "POST" && p == "rebooking/success" -> rebook(form)
            else -> null
        }
    }

    // Brands (the GraphQL brand query, app.di4.GraphqlBrandApi): a brand is known by the key that
    // the search results and orders give it, and described by the rides that carry it.

    private fun brand(query: String): RemoteBrandResponse {
        val uuid = Regex("uuid:\\s*\"([^\"]*)\"").find(query)?.groupValues?.get(1)
            ?: throw BadRequest(400, "The query names no brand uuid")
        val ride = data.rides.firstOrNull { brandKey(it) == uuid }
        return RemoteBrandResponse(data = RemoteBrandData(ride?.let {
            RemoteBrand(it.brand, uuid, it.brandType, true, null, null, emptyList(), emptyList())
        }))
    }

    // Configuration, consents, force update

    private fun configuration() = ConfigurationResponse(
        data.currencies.map { RemoteCurrency(it.code, it.format, it.htmlFormat) },
        data.defaultCurrency,
        data.productTypes.associate { it.type to RemoteProductType(it.type, it.name, it.description, it.defaultAmount, it.maxAmount) },
        // Every product type may travel between any two countries (the app's "Any-Any" rule).
        mapOf("Any-Any" to data.productTypes.map { it.type }),
        emptyMap(),
    )

    private fun consents(area: String) = data.consents.filter { it.area == area }.map {
        RemoteConsent(it.uuid, it.description, RemoteConsent.CollectionType.valueOf(it.collectionType), it.label)
    }

    /**
     * The remote config server's template (Firebase's fetch answer): each value of the file's
     * remote_config as the string the app reads, such as the home screen's announcements.
     */
    private fun remoteConfigTemplate(): MockResponse {
        // Every fetch gets the same entries, whatever project and namespace the path names and
        // whatever the request body holds. Firebase's fetch, by contrast, answers with the named
        // project's template, with its conditions evaluated for the app that asks.
        val entries = JSONObject()
        data.remoteConfig.keys().forEach { key -> entries.put(key, data.remoteConfig.get(key).toString()) }
        val template = JSONObject().put("entries", entries).put("state", "UPDATE").put("templateVersion", "1")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(template.toString())
    }

    private fun forceUpdate() = ForceUpdateConfigurationResponse(
        data.forceUpdate.getInt("min_sdk_version"), data.forceUpdate.getInt("min_app_version"),
        data.forceUpdate.getString("fallback_url"),
    )

    // Cities and stations

    private fun stationsOf(city: BackendData.City) = data.stations.filter { it.city == city }

    /** The trips between two stops of a ride, in ride order. */
    private fun segments(ride: BackendData.Ride) =
        ride.stops.indices.flatMap { from -> (from + 1 until ride.stops.size).map { to -> from to to } }

    private fun reachable(city: BackendData.City): List<BackendData.City> = data.rides.flatMap { ride ->
        segments(ride).filter { (from, _) -> ride.stops[from].station.city == city }.map { (_, to) -> ride.stops[to].station.city }
    }.distinct().filter { it != city }

    private fun reachableCities(cityId: String, boundingBox: String): DestinationCitiesResponse {
        val city = data.city(cityId) ?: throw BadRequest(404, "Unknown city $cityId")
        // The box is the app's GeoBoundingBox JSON: {"top_left": {"lat", "lon"}, "bottom_right": {"lat", "lon"}};
        // only the cities inside it are answered.
        val box = runCatching { JSONObject(boundingBox) }.getOrNull()
        val topLeft = box?.optJSONObject("top_left")
        val bottomRight = box?.optJSONObject("bottom_right")
        if (topLeft == null || bottomRight == null) throw BadRequest(400, "Bad geo_bounding_box $boundingBox")
        val north = topLeft.getDouble("lat")
        val west = topLeft.getDouble("lon")
        val south = bottomRight.getDouble("lat")
        val east = bottomRight.getDouble("lon")
        return DestinationCitiesResponse(reachable(city).filter {
            it.latitude in south..north && it.longitude in west..east
        }.map {
            RemoteCity(it.id, it.legacyId, it.name,
                de.braberio.network.entity.caldalio.RemoteCoordinates(it.latitude, it.longitude),
                it.slug, it.countryCode, null)
        })
    }

    private fun autoCompleteCity(city: BackendData.City, score: Float) = RemoteAutoCompleteCity(
        city.id, city.legacyId, city.name, city.countryCode, null,
        de.braberio.network.entity.caldalio.RemoteCoordinates(city.latitude, city.longitude),
        city.slug, city.zone.rules.getOffset(now()).totalSeconds, score,
    )

    private fun autocompleteCities(query: String, departureCityId: String?, limit: Int): List<RemoteAutoCompleteCity> {
        val text = query.trim().lowercase()
        // With a departure city only the cities that its rides reach are offered.
        val candidates = departureCityId?.let { data.city(it) }?.let { reachable(it) } ?: data.cities
        return candidates.mapNotNull { city ->
            val name = city.name.lowercase()
            val score = when {
                name.startsWith(text) -> 1.0f
                name.contains(text) -> 0.5f
                else -> return@mapNotNull null
            }
            autoCompleteCity(city, score)
        }.sortedByDescending { it.score }.take(limit)
    }

    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2)
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    private fun geoSearchCities(latitude: Double, longitude: Double, radius: Int?, limit: Int?) =
        data.cities.map { it to distanceKm(latitude, longitude, it.latitude, it.longitude) }
            .filter { (_, distance) -> radius == null || distance <= radius }
            .sortedBy { it.second }
            .take(limit ?: data.cities.size)
            .map { (city, distance) ->
                RemoteGeoSearchCity(city.countryCode, null, distance, city.id, city.legacyId,
                    RemoteLocation(city.latitude, city.longitude), city.name, city.slug,
                    city.zone.rules.getOffset(now()).totalSeconds)
            }

    private fun autoCompleteStation(station: BackendData.Station, distance: Double?) = RemoteAutoCompleteStation(
        station.name, station.slug, station.id, data.stations.indexOf(station), distance, station.address, station.zipCode,
        de.braberio.network.entity.station.RemoteAutoCompleteCity(station.city.id, station.city.legacyId, station.city.name, station.city.slug),
        RemoteAutoCompleteCountry(station.city.country, station.city.countryCode),
        de.braberio.network.entity.caldalio.RemoteCoordinates(station.latitude, station.longitude), null,
    )

    private fun autocompleteStations(query: String): List<RemoteAutoCompleteStation> {
        val text = query.trim().lowercase()
        return data.stations.filter { it.name.lowercase().contains(text) || it.city.name.lowercase().startsWith(text) }
            .map { autoCompleteStation(it, null) }
    }

    private fun geoSearchStations(latitude: Double, longitude: Double) =
        data.stations.map { it to distanceKm(latitude, longitude, it.latitude, it.longitude) }
            .sortedBy { it.second }
            .map { (station, distance) -> autoCompleteStation(station, distance) }

    private fun connectionCity(city: BackendData.City) = RemoteConnectionCity(
        city.name, city.id, city.legacyId, city.slug, city.countryCode, null, city.zone.rules.getOffset(now()).totalSeconds,
        stationsOf(city).map { RemoteConnectionStation(it.name, it.id, it.slug) },
    )

    private fun connectionDetails(fromId: String, toId: String) =
        ConnectionDetailsResponse(data.city(fromId)?.let { connectionCity(it) }, data.city(toId)?.let { connectionCity(it) })

    // Trips

    private fun dateTime(time: java.time.ZonedDateTime) = RemoteDateTime(time.toEpochSecond(), time.zone.id)

    private fun duration(trip: Trip): RemoteDuration {
        val minutes = java.time.Duration.between(trip.departure, trip.arrival).toMinutes()
        return RemoteDuration((minutes / 60).toInt(), (minutes % 60).toInt())
    }

    /** Price of one [type] on [trip]: the ride's price, by the share of the ride's stops that the trip goes. */
    private fun unitPrice(trip: Trip, type: String): BigDecimal {
        val full = trip.ride.prices[type] ?: BigDecimal.ZERO
        return full.multiply(BigDecimal(trip.to - trip.from))
            .divide(BigDecimal(trip.ride.stops.size - 1), 2, RoundingMode.HALF_UP)
    }

    private fun linePrice(line: Line) = line.counts.entries.fold(BigDecimal.ZERO) { sum, (type, count) ->
        sum + unitPrice(line.trip, type).multiply(BigDecimal(count))
    }

    private fun seatsOf(counts: Map<String, Int>) = counts.filterKeys { it != "bike_slot" }.values.sum()

    /** Seats still free on [trip]: the ride's seats less those booked or reserved on overlapping trips. */
    private fun freeSeats(trip: Trip, except: Reservation? = null): Int {
        val taken = orders.values.flatMap { it.lines } +
            reservations.values.filter { it != except && it.order == null && !expired(it) }.flatMap { it.lines.values }
        return trip.ride.seats - taken.filter { it.trip.overlaps(trip) }.sumOf { seatsOf(it.counts) }
    }

    private fun trip(uid: String): Trip {
        val parts = uid.split(":")
        val ride = parts.getOrNull(0)?.let { data.ride(it) }
        val from = parts.getOrNull(1)?.toIntOrNull()
        val to = parts.getOrNull(2)?.toIntOrNull()
        val date = parts.getOrNull(3)?.let { runCatching { LocalDate.parse(it, DateTimeFormatter.BASIC_ISO_DATE) }.getOrNull() }
        if (ride == null || from == null || to == null || date == null || from < 0 || to >= ride.stops.size || from >= to) {
            throw BadRequest(404, "Unknown trip $uid")
        }
        return Trip(ride, from, to, date)
    }

    private fun parseDate(text: String): LocalDate =
        listOf(DateTimeFormatter.ofPattern("dd.MM.yyyy"), DateTimeFormatter.ISO_LOCAL_DATE).firstNotNullOfOrNull {
            runCatching { LocalDate.parse(text, it) }.getOrNull()
        } ?: throw BadRequest(400, "Bad departure_date $text")

    private fun searchStation(station: BackendData.Station) = RemoteSearchTripStation(
        station.id, station.name, "${station.address}, ${station.zipCode} ${station.city.name}",
        RemoteCoordinates(station.latitude, station.longitude), null,
    )

    private fun brandKey(ride: BackendData.Ride) = ride.brand.lowercase().replace(' ', '_')

    private fun ticket(trip: Trip, counts: Map<String, Int>, currencyFactor: BigDecimal): RemoteTicket {
        val free = freeSeats(trip)
        val wanted = seatsOf(counts).coerceAtLeast(1)
        val total = counts.entries.fold(BigDecimal.ZERO) { sum, (type, count) ->
            sum + unitPrice(trip, type).multiply(BigDecimal(count))
        }.multiply(currencyFactor).setScale(2, RoundingMode.HALF_UP)
        val average = total.divide(BigDecimal(wanted), 2, RoundingMode.HALF_UP)
        val amenities = trip.ride.amenities.map {
            RemoteAmenity(RemoteAmenity.AmenityType.valueOf(it), it.lowercase().replace('_', ' '))
        }
        return RemoteTicket(
            trip.uid, dateTime(trip.departure), dateTime(trip.arrival), duration(trip),
            total, total, average, average, "direct", emptyList(), null, null, null,
            free < wanted, "direct", trip.ride.brandType,
            when {
                free < 5 -> RemoteTicket.RemainingCapacity.LOW
                free < trip.ride.seats / 2 -> RemoteTicket.RemainingCapacity.MEDIUM
                else -> RemoteTicket.RemainingCapacity.HIGH
            },
            listOf(RemoteOperator(trip.ride.operator)), listOf(false), listOf(amenities), listOf(emptyList()),
            listOf(brandKey(trip.ride)),
            when {
                free <= 0 -> RemoteTicket.TicketStatus.Full
                free < wanted -> RemoteTicket.TicketStatus.PARTIALLY
                else -> RemoteTicket.TicketStatus.AVAILABLE
            },
        )
    }

    /** Other currencies than the default are priced at this rate to it. */
    private fun rate(currency: String?) = if (currency == "CZK") BigDecimal("25") else BigDecimal.ONE

    private fun search(url: HttpUrl): SearchTripsResponse {
        val from = data.city(url.queryParameter("from") ?: throw BadRequest(400, "Missing parameter from"))
        val to = data.city(url.queryParameter("to") ?: throw BadRequest(400, "Missing parameter to"))
        val date = parseDate(url.queryParameter("departure_date") ?: throw BadRequest(400, "Missing parameter departure_date"))
        if (from == null || to == null) throw BadRequest(422, "Unknown city")
        val counts = data.productTypes.associate { type ->
            type.type to (url.queryParameter(type.type)?.toIntOrNull() ?: type.defaultAmount)
        }.filterValues { it > 0 }
        val trips = trips(from, to, date)
        val rate = rate(url.queryParameter("currency"))
        val grouped = trips.groupBy { it.ride.stops[it.from].station to it.ride.stops[it.to].station }
        return SearchTripsResponse(
            false, null,
            grouped.map { (stations, stationTrips) ->
                RemoteSearchTrip(searchStation(stations.first), searchStation(stations.second),
                    stationTrips.map { ticket(it, counts, rate) }, emptyList<RemoteLink>())
            },
            trips.map { it.ride }.distinct().associate {
                brandKey(it) to RemoteSearchBrand(null, null, emptyList(), null, it.brand, it.brandType)
            },
            // Without a trip on the date, the alternatives: the next date with one within 30 days,
            // and the routes on the date between cities near the two searched ones.
            if (trips.isEmpty()) nextDepartureDate(from, to, date) else null,
            if (trips.isEmpty()) nearbyConnections(from, to, date) else null,
        )
    }

    /** The trips from city [from] to city [to] that depart on [date], by departure. */
    private fun trips(from: BackendData.City, to: BackendData.City, date: LocalDate): List<Trip> =
        data.rides.flatMap { ride ->
            // A ride that started the day before may reach the city on the searched date.
            listOf(date, date.minusDays(1)).flatMap { start ->
                segments(ride).map { (a, b) -> Trip(ride, a, b, start) }
            }
        }.filter {
            it.ride.stops[it.from].station.city == from && it.ride.stops[it.to].station.city == to &&
                it.departure.toLocalDate() == date
        }.sortedBy { it.departure }

    private fun nextDepartureDate(from: BackendData.City, to: BackendData.City, date: LocalDate): RemoteDateTime? =
        (1L..30L).asSequence().map { date.plusDays(it) }.map { trips(from, to, it) }
            .firstOrNull { it.isNotEmpty() }?.first()?.let { dateTime(it.departure) }

    /** Great-circle distance between two cities, in km. */
    private fun distanceKm(a: BackendData.City, b: BackendData.City): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLon = Math.toRadians(b.longitude - a.longitude)
        val h = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLon / 2).let { it * it }
        return 2 * 6371.0 * Math.asin(Math.sqrt(h))
    }

    /**
     * The routes on [date] from a city within [NEARBY_KM] of [from] (or [from] itself) to one within
     * [NEARBY_KM] of [to] (or [to] itself), each city with its distance to the searched one, nearest first.
     */
    private fun nearbyConnections(from: BackendData.City, to: BackendData.City, date: LocalDate): List<RemoteNearbyConnection> {
        val origins = data.cities.filter { distanceKm(from, it) <= NEARBY_KM }
        val destinations = data.cities.filter { distanceKm(to, it) <= NEARBY_KM }
        return origins.flatMap { a -> destinations.map { b -> a to b } }
            .filter { (a, b) -> a != b && !(a == from && b == to) }
            .map { (a, b) -> Triple(a, b, trips(a, b, date).size) }
            .filter { it.third > 0 }
            .sortedBy { (a, b) -> distanceKm(from, a) + distanceKm(to, b) }
            .map { (a, b, count) ->
                RemoteNearbyConnection(
                    RemoteNearbyCity(a.legacyId, a.name, distanceKm(from, a).toFloat()),
                    RemoteNearbyCity(b.legacyId, b.name, distanceKm(to, b).toFloat()),
                    count,
                )
            }
    }

    private fun tripDetails(trip: Trip): RemoteTripDetailsResponse {
        val stops = trip.ride.stops.subList(trip.from, trip.to + 1)
        val first = stops.first().station
        val last = stops.last().station
        return RemoteTripDetailsResponse(listOf(RemoteItinerary(
            stops.mapIndexed { index, stop ->
                val time = trip.ride.timeAt(trip.from + index, trip.date).toOffsetDateTime().toString()
                RemoteSegment(if (index > 0) time else null, time, if (index < stops.size - 1) time else null, stop.station.name)
            },
            RemoteCarriers(listOf(RemoteCarrier(trip.ride.operator, first.id, last.id)), null, RemoteCarriers.Display.OPERATORS),
        )))
    }

    private fun tripStationDetails(trip: Trip): TripStationDetailsResponse {
        val station = trip.ride.stops[trip.from].station
        return TripStationDetailsResponse(station.id, station.legacyId, station.name, station.slug,
            "${station.address}, ${station.zipCode} ${station.city.name}", null, RemoteLocation(station.latitude, station.longitude))
    }

    private fun timetable(stationId: String, direction: String, fromSeconds: Long, toSeconds: Long): StationTimetableResponse {
        val station = data.station(stationId) ?: throw BadRequest(404, "Unknown station $stationId")
        val departures = direction.startsWith("dep")
        val window = Instant.ofEpochSecond(fromSeconds)..Instant.ofEpochSecond(toSeconds)
        val firstDay = window.start.atZone(station.city.zone).toLocalDate().minusDays(1)
        val lastDay = window.endInclusive.atZone(station.city.zone).toLocalDate()
        val rides = data.rides.flatMap { ride ->
            ride.stops.indices.filter { ride.stops[it].station == station }
                .filter { if (departures) it < ride.stops.size - 1 else it > 0 }
                .flatMap { index ->
                    generateSequence(firstDay) { it.plusDays(1) }.takeWhile { !it.isAfter(lastDay) }
                        .map { day -> Triple(ride, index, day) }.toList()
                }
        }.filter { (ride, index, day) -> ride.timeAt(index, day).toInstant() in window }
            .sortedBy { (ride, index, day) -> ride.timeAt(index, day) }
        return StationTimetableResponse(rides.map { (ride, index, day) ->
            val end = if (departures) ride.stops.last() else ride.stops.first()
            RemoteTimetableRide(ride.uuid, ride.stops.first().station.id, ride.stops.last().station.id, false, ride.line,
                end.station.city.name, dateTime(ride.timeAt(index, day)), null,
                ride.stops.map { RemoteTimetableStop(it.station.id, it.station.name) })
        })
    }

    // Reservations

    private val ttlSeconds = 20 * 60L

    private fun expired(reservation: Reservation) = now().epochSecond - reservation.created.epochSecond > ttlSeconds

    private fun reservation(id: String, token: String): Reservation {
        val reservation = reservations[id] ?: throw BadRequest(404, "Unknown reservation $id")
        if (reservation.token != token) throw BadRequest(403, "Wrong reservation token")
        return reservation
    }

    /** The item id of the donation that each cart offers, and its price in the base currency. */
    private val donationUid = "donation"
    private val donationPrice = BigDecimal("1.00")

    private fun addItem(form: Map<String, String>): Reservation {
        if (form["trip_uid"] == donationUid) {
            val reservation = reservation(form["reservation"] ?: "", form["reservation_token"] ?: "")
            if (expired(reservation)) throw BadRequest(410, "The reservation has expired")
            reservation.donation = true
            return reservation
        }
        val reservation = form["reservation"]?.let { reservation(it, form["reservation_token"] ?: "") }
            ?: Reservation("R" + numbers.incrementAndGet(), UUID.randomUUID().toString(), now(), form["currency"] ?: data.defaultCurrency)
        if (expired(reservation)) throw BadRequest(410, "The reservation has expired")
        form["currency"]?.let { reservation.currency = it }
        val uid = form["trip_uid"] ?: form["trip"] ?: throw BadRequest(400, "Missing trip_uid")
        val trip = trip(uid)
        // Counts come as "<type>" or "products[<type>]"; without any, each type's default amount.
        val counts = data.productTypes.associate { type ->
            type.type to ((form[type.type] ?: form["products[${type.type}]"])?.toIntOrNull() ?: -1)
        }.toMutableMap()
        if (counts.values.all { it < 0 }) data.productTypes.forEach { counts[it.type] = it.defaultAmount }
        counts.entries.removeAll { it.value <= 0 }
        if (seatsOf(counts) == 0) throw BadRequest(422, "No passengers given")
        if (freeSeats(trip, reservation) < seatsOf(counts)) throw BadRequest(422, "Not enough free seats on this trip")
        reservation.lines[trip.uid] = Line(trip, counts)
        reservations[reservation.id] = reservation
        return reservation
    }

    private fun subtotal(reservation: Reservation): BigDecimal {
        val rate = rate(reservation.currency)
        val trips = reservation.lines.values.fold(BigDecimal.ZERO) { sum, line -> sum + linePrice(line) }
        val extras = reservation.ancillaries.entries.fold(BigDecimal.ZERO) { sum, (key, amount) ->
            sum + ancillaryPrice(key.substringBefore("|")).multiply(BigDecimal(amount))
        }
        val seats = reservation.lines.keys.fold(BigDecimal.ZERO) { sum, uid -> sum + seatsPrice(reservation, uid) }
        return (trips + extras + seats).multiply(rate).setScale(2, RoundingMode.HALF_UP)
    }

    private fun discounts(reservation: Reservation): List<Pair<BackendData.Voucher, BigDecimal>> {
        var left = subtotal(reservation)
        return reservation.vouchers.map { voucher ->
            val discount = left.multiply(BigDecimal(voucher.percent)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
            left -= discount
            voucher to discount
        }
    }

    private fun total(reservation: Reservation) =
        discounts(reservation).fold(subtotal(reservation)) { sum, (_, discount) -> sum - discount } + donation(reservation)

    /** The donation's amount in the reservation's currency, counted in the total while it is chosen. */
    private fun donationAmount(reservation: Reservation) =
        donationPrice.multiply(rate(reservation.currency)).setScale(2, RoundingMode.HALF_UP)

    private fun donation(reservation: Reservation) =
        if (reservation.donation) donationAmount(reservation) else BigDecimal.ZERO

    private fun ancillaryPrice(productType: String) = when (productType) {
        "luggage_additional" -> BigDecimal("5.00")
        "luggage_bulky" -> BigDecimal("9.00")
        "premium_seat" -> BigDecimal("4.00")
        else -> BigDecimal("2.50")
    }

    private fun destination(station: BackendData.Station) = RemoteDestination(station.legacyId, station.name, station.city.legacyId)

    private fun describe(counts: Map<String, Int>) = counts.filterKeys { it != "bike_slot" }.entries.joinToString(", ") { (type, count) ->
        "$count ${data.productTypes.firstOrNull { it.type == type }?.name ?: type}"
    }

    private fun cart(reservation: Reservation): CartResponse {
        val rate = rate(reservation.currency)
        val items = reservation.lines.values.associate { line ->
            val trip = line.trip
            val products = linePrice(line).multiply(rate).setScale(2, RoundingMode.HALF_UP)
            val extras = reservation.ancillaries.entries.filter { it.key.endsWith("|" + trip.uid) }
                .fold(seatsPrice(reservation, trip.uid)) { sum, (key, amount) -> sum + ancillaryPrice(key.substringBefore("|")).multiply(BigDecimal(amount)) }
                .multiply(rate).setScale(2, RoundingMode.HALF_UP)
            trip.uid to RemoteCartItem(
                RemoteCartItemTrip(trip.uid, trip.ride.id, listOf(RemoteOperator(trip.ride.operator))),
                destination(trip.ride.stops[trip.from].station), destination(trip.ride.stops[trip.to].station),
                dateTime(trip.departure), dateTime(trip.arrival), describe(line.counts),
                if (extras.signum() > 0) "Extras" else null, seatsOf(line.counts),
                RemoteReserved(line.counts["bike_slot"] ?: 0), RemoteCartItemPrice(products + extras, products, extras),
            )
        }
        val subtotal = subtotal(reservation)
        val ttl = (ttlSeconds - (now().epochSecond - reservation.created.epochSecond)).coerceAtLeast(0)
        return CartResponse(
            RemoteCart(
                expired(reservation), items,
                RemoteCartPrice(total(reservation), subtotal, donationAmount(reservation), reservation.donation, donationUid, false, BigDecimal.ZERO, BigDecimal.ZERO),
                RemoteCartReservation(reservation.id, reservation.token, "cart-" + reservation.id, ttl),
                discounts(reservation).map { (voucher, discount) -> RemoteVoucher(discount, voucher.code, voucher.description) },
                ancillaryOffers(reservation),
            ),
            null, true,
        )
    }

    /** The most pieces of one extra that a trip takes. */
    private val maxExtras = 5

    /**
     * One extra's offer for each cart trip: its prices by count (prices[n] is the price of n pieces,
     * for 0 to [maxExtras]) and the pieces the reservation holds.
     */
    private fun ancillaryOffer(reservation: Reservation, productType: String, title: String) = RemoteAncillaryOffer(
        title, "$title for your trip", ancillaryPrice(productType),
        reservation.lines.values.map { line ->
            RemoteOffer(productType, "$productType|${line.trip.uid}", line.trip.uid, title,
                (0..maxExtras).map { pieces -> ancillaryPrice(productType).multiply(BigDecimal(pieces)) }, maxExtras,
                reservation.ancillaries["$productType|${line.trip.uid}"] ?: 0, null)
        },
    )

    private fun ancillaryOffers(reservation: Reservation) = RemoteAncillaryOfferData(
        ancillaryMetadata(reservation),
        ancillaryOffer(reservation, "luggage_additional", "Additional luggage"),
        ancillaryOffer(reservation, "luggage_bulky", "Bulky luggage"),
        seatOffers(reservation),
    )

    /**
     * The seat reservation: one offer a passenger of each cart trip (premium_seat, the product type
     * that the app selects seats through), with the seat the passenger holds on each leg; its price
     * list is by count (none, one seat): a held seat's price, else a standard seat's.
     */
    private fun seatOffers(reservation: Reservation) = RemoteAncillaryOffer(
        "Seat reservation", "Seat reservation for your trip", seatPrice(seatColumns + 1),
        reservation.lines.values.flatMap { line ->
            (0 until seatsOf(line.counts)).map { passenger ->
                val referenceId = seatOfferId(line.trip, passenger)
                val held = reservation.seats[referenceId].orEmpty()
                val price = held.firstOrNull()?.let { seatPrice(it.seatId) } ?: seatPrice(seatColumns + 1)
                RemoteOffer("premium_seat", referenceId, line.trip.uid, "Seat reservation", listOf(BigDecimal.ZERO, price), 1,
                    if (held.isEmpty()) 0 else 1, if (held.isEmpty()) null else listOf(RemoteUserParam(1, held)))
            }
        },
    )

    private fun seatOfferId(trip: Trip, passenger: Int) = "premium_seat|$passenger|${trip.uid}"

    // Seats: a ride's seats stand in rows of four (A B, aisle, C D); the first row is premium.

    private val seatColumns = 4

    private fun seatCategory(seatId: Int) = if ((seatId - 1) / seatColumns == 0) "premium_seat" else "free_seat"

    private fun seatPrice(seatId: Int): BigDecimal = if (seatCategory(seatId) == "premium_seat") BigDecimal("4.00") else BigDecimal("2.50")

    private fun seatLabel(seatId: Int) = "${(seatId - 1) / seatColumns + 1}${"ABCD"[(seatId - 1) % seatColumns]}"

    /** What the seats the reservation holds on [tripUid] cost. */
    private fun seatsPrice(reservation: Reservation, tripUid: String) = reservation.seats.entries
        .filter { it.key.endsWith("|$tripUid") }
        .fold(BigDecimal.ZERO) { sum, (_, seats) -> seats.fold(sum) { total, seat -> total + seatPrice(seat.seatId) } }

    /**
     * The seats of [trip]'s ride that others hold: those that other reservations chose on overlapping
     * trips, and one for each other passenger on an overlapping trip who chose none, from the back
     * row forward, leaving out the seats that [reservation] holds.
     */
    private fun takenSeats(trip: Trip, reservation: Reservation): Set<Int> {
        val others = reservations.values.filter { it != reservation && (it.order != null || !expired(it)) }
        val chosen = others.flatMap { other ->
            other.seats.filterKeys { key -> other.lines.values.any { it.trip.overlaps(trip) && key.endsWith("|${it.trip.uid}") } }
                .values.flatten().map { it.seatId }
        }.toSet()
        val passengers = trip.ride.seats - freeSeats(trip, reservation)
        val own = reservation.seats.values.flatten().map { it.seatId }.toSet()
        val unseated = (trip.ride.seats downTo 1).filter { it !in chosen && it !in own }
            .take((passengers - chosen.size).coerceAtLeast(0))
        return chosen + unseated
    }

    /**
     * Takes what a seat offer's request asks: the passenger's seat on each leg (none where seat_id is
     * null, and none at all with amount 0); a seat that someone else holds, or that another passenger
     * of the reservation holds on that leg, is refused with 400.
     */
    private fun reserveSeats(reservation: Reservation, request: AncillaryOfferParam) {
        val line = reservation.lines[request.referenceId.substringAfterLast("|")]
            ?.takeIf { line -> (0 until seatsOf(line.counts)).any { seatOfferId(line.trip, it) == request.referenceId } }
            ?: throw BadRequest(404, "Unknown seat offer ${request.referenceId}")
        val trip = line.trip
        val wanted = if (request.amount <= 0) emptyList() else request.userParams.orEmpty().flatMap { it.seats }.filter { it.seatId != null }
        val taken = takenSeats(trip, reservation)
        val seats = wanted.map { seat ->
            val seatId = seat.seatId!!
            if (seat.tripLegUid != legUid(trip) || seatId !in 1..trip.ride.seats) throw BadRequest(404, "No seat $seatId on ${seat.tripLegUid}")
            val heldByOther = reservation.seats.any { (key, held) -> key != request.referenceId && key.endsWith("|${trip.uid}") && held.any { it.seatId == seatId } }
            if (seatId in taken || heldByOther) throw BadRequest(400, "The seat ${seatLabel(seatId)} is already booked")
            RemoteSeat(seatId, seat.tripLegIndex, seat.tripLegUid, seatLabel(seatId))
        }
        if (seats.isEmpty()) reservation.seats.remove(request.referenceId) else reservation.seats[request.referenceId] = seats
    }

    /** The leg uid of a cart trip: the stand-in's trips ride one ride each, so one leg. */
    private fun legUid(trip: Trip) = "${trip.uid}:leg0"

    /**
     * The offers' metadata: each cart trip with its one leg (ride, stations, cities) and its free
     * luggage (one hand, one hold piece), and the leg's seat layout, which vehicle-layout.json serves whole.
     */
    private fun ancillaryMetadata(reservation: Reservation) = RemoteAncillaryMetadata(
        reservation.lines.values.map { line ->
            val trip = line.trip
            val from = trip.ride.stops[trip.from].station
            val to = trip.ride.stops[trip.to].station
            RemoteTripMetadata(
                trip.uid,
                listOf(RemoteTripLeg(trip.ride.uuid, from.id, to.id, legUid(trip), from.city.name, to.city.name, 0)),
                listOf(RemoteConfig(RemoteConfig.LuggageType.HAND_LUGGAGE, 1), RemoteConfig(RemoteConfig.LuggageType.HOLD_LUGGAGE, 1)),
            )
        },
        reservation.lines.values.map { line -> RemoteTripLayout(line.trip.uid, listOf(RemoteLegLayout(legUid(line.trip), true))) },
    )

    private fun reservationRoute(method: String, path: List<String>, url: HttpUrl, form: Map<String, String>, body: String): MockResponse? {
        val id = path[3]
        val rest = path.drop(4).joinToString("/")
        val token = url.queryParameter("reservation_token") ?: form["reservation_token"] ?: ""
        val reservation = reservation(id, token)
        if (expired(reservation) && method != "GET") throw BadRequest(410, "The reservation has expired")
        return when {
            method == "GET" && rest.startsWith("items/currency/") -> {
                reservation.currency = path[6].removeSuffix(".json")
                ok(cart(reservation))
            }
            method == "DELETE" && rest == "items.json" -> {
                val uid = url.queryParameter("trip_uid") ?: throw BadRequest(400, "Missing trip_uid")
                if (uid == donationUid) {
                    reservation.donation = false
                    return ok(cart(reservation))
                }
                reservation.lines.remove(uid) ?: throw BadRequest(404, "The trip is not in the cart")
                reservation.ancillaries.keys.removeAll { it.endsWith("|$uid") }
                ok(cart(reservation))
            }
            method == "GET" && rest == "ancillaries/vehicle-layout.json" ->
                ok(vehicleLayout(reservation, trip(url.queryParameter("trip_uid") ?: ""), url.queryParameter("trip_leg_uid")))
            method == "PUT" && rest == "ancillaries.json" -> {
                val params = json<AncillaryOfferRequestParams>(body)
                for (request in params.purchaseRequests) {
                    if (request.productTypeId == "premium_seat") reserveSeats(reservation, request)
                    else if (request.amount <= 0) reservation.ancillaries.remove(request.referenceId)
                    else reservation.ancillaries[request.referenceId] = request.amount
                }
                ok(cart(reservation))
            }
            method == "GET" && rest == "passengers.json" -> ok(passengers(reservation))
            method == "PUT" && rest == "passengers.json" -> savePassengers(reservation, form)
            method == "POST" && rest == "vouchers.json" -> {
                val code = form["code"] ?: ""
                val voucher = data.vouchers.firstOrNull { it.code.equals(code.trim(), ignoreCase = true) }
                    ?: throw BadRequest(422, "The voucher $code is not valid")
                if (reservation.vouchers.none { it.code == voucher.code }) reservation.vouchers += voucher
                ok(cart(reservation))
            }
            method == "DELETE" && rest == "vouchers.json" -> {
                val code = url.queryParameter("code") ?: ""
                if (!reservation.vouchers.removeAll { it.code.equals(code, ignoreCase = true) }) {
                    throw BadRequest(404, "The voucher $code is not in the cart")
                }
                ok(cart(reservation))
            }
            method == "PUT" && rest == "address.json" -> {
                reservation.address = form - "reservation_token"
                ok(AddAddressResponse(reservation.address.values.any { it.isNotBlank() }))
            }
            else -> null
        }
    }

    /**
     * The seat map of a cart trip's leg: its ride's seats in rows of four on a grid 22 units wide
     * (4-unit seats, the aisle between B and C), each free, taken by others ([takenSeats]) or held by
     * this reservation, premium in the first row; the seats' images are served by [seatImage].
     */
    private fun vehicleLayout(reservation: Reservation, trip: Trip, tripLegUid: String?): RemoteVehicleLayoutResponse {
        if (!reservation.lines.containsKey(trip.uid)) throw BadRequest(404, "The trip is not in the cart")
        if (tripLegUid != legUid(trip)) throw BadRequest(404, "Unknown trip leg $tripLegUid")
        val taken = takenSeats(trip, reservation)
        val held = reservation.seats.filterKeys { it.endsWith("|${trip.uid}") }.values.flatten().map { it.seatId }.toSet()
        val seats = (1..trip.ride.seats).map { seatId ->
            val row = (seatId - 1) / seatColumns
            val column = (seatId - 1) % seatColumns
            RemoteVehicleLayoutSeat(seatId, seatId in held, seatPrice(seatId), seatId !in taken && seatId !in held,
                seatCategory(seatId), seatLabel(seatId), 0, row, column, false)
        }
        fun image(name: String) = "${baseUrl}seats/$name.png"
        val layout = RemoteVehicleLayout(
            RemoteVehicleLayoutDeck(if (trip.ride.brandType == "train") "1" else "Lower deck"),
            seats.associate { seat -> seat.label to listOf(2 + seat.column * 4 + (if (seat.column >= 2) 2 else 0), 1 + seat.row * 5, 4, 4) },
            seats.associate { seat ->
                seat.label to RemoteVehicleLayoutData("seat", seat.label, seat.label, seat.category,
                    image(if (seat.category == "premium_seat") "premium" else "free"), image("selected"), image("taken"))
            },
        )
        return RemoteVehicleLayoutResponse(
            RemoteVehicleLayoutContainer(trip.ride.brandType, listOf(layout)), seats,
            listOf(
                RemoteVehicleLayoutCategory("free_seat", "Standard seat", seatPrice(seatColumns + 1), image("free")),
                RemoteVehicleLayoutCategory("premium_seat", "Premium seat", seatPrice(1), image("premium")),
            ),
        )
    }

    /** A seat image of the seat maps (seats/NAME.png beside this file). */
    private fun seatImage(name: String): MockResponse {
        val bytes = BackendStandIn::class.java.getResourceAsStream("seats/$name")?.use { it.readBytes() }
            ?: throw BadRequest(404, "No image $name")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(bytes))
    }

    /**
     * The saved passengers of each trip: the app sends the first trip's passengers, then, with more
     * trips, the second trip's, which stand for every later trip too.
     */
    private fun savedPassengers(reservation: Reservation, tripIndex: Int): List<Map<String, String>> {
        val first = reservation.lines.values.firstOrNull()?.let { seatsOf(it.counts) } ?: 0
        return if (tripIndex == 0 || reservation.passengers.size <= first) reservation.passengers.take(first)
        else reservation.passengers.drop(first)
    }

    private fun passengers(reservation: Reservation) = PassengerResponse(reservation.lines.values.mapIndexed { tripIndex, line ->
        val trip = line.trip
        // Saved passengers come back as saved; otherwise one empty passenger per booked seat.
        // A trip that leaves from Turkey asks for the Turkish passenger form.
        val restrictions = if (trip.ride.stops[trip.from].station.city.countryCode == "TR") RemoteRestrictions("turkey", null, null, null) else null
        val saved = savedPassengers(reservation, tripIndex).mapIndexed { index, it -> remotePassenger(it, index).copy(restrictions = restrictions) }
        val empty = line.counts.filterKeys { it != "bike_slot" }.flatMap { (type, count) -> List(count) { type } }
            .mapIndexed { index, type -> RemotePassenger("", "", null, null, false, type, index.toLong(), "outward", type,
                null, null, null, null, null, null, null, null, restrictions) }
        RemotePassengerTrip(trip.uid,
            RemotePassengerDestination(trip.ride.stops[trip.from].station.legacyId, trip.ride.stops[trip.from].station.name),
            RemotePassengerDestination(trip.ride.stops[trip.to].station.legacyId, trip.ride.stops[trip.to].station.name),
            dateTime(trip.departure), saved.ifEmpty { empty })
    })

    private fun remotePassenger(fields: Map<String, String>, index: Int) = RemotePassenger(
        fields["firstname"] ?: "", fields["lastname"] ?: "", fields["phone"], fields["birthdate"],
        fields["parental_permission"] == "true", fields["type"] ?: "adult", fields["reference_id"]?.toLongOrNull() ?: index.toLong(),
        fields["trip_type"] ?: "outward", fields["product_type"] ?: fields["type"] ?: "adult", fields["gender"],
        fields["citizenship"], fields["identification_type"], fields["identification_number"],
        fields["identification_issuing_country"], fields["identification_expiry_date"], fields["visa_permit_type"],
        fields["discount_id_number"], null,
    )

    private fun savePassengers(reservation: Reservation, form: Map<String, String>): MockResponse {
        val byIndex = sortedMapOf<Int, MutableMap<String, String>>()
        val key = Regex("""passengers\[(\d+)]\[(\w+)]""")
        for ((name, value) in form) {
            val match = key.matchEntire(name) ?: continue
            byIndex.getOrPut(match.groupValues[1].toInt()) { LinkedHashMap() }[match.groupValues[2]] = value
        }
        val passengers = byIndex.values.toList()
        val errors = passengers.flatMapIndexed { index, it ->
            listOfNotNull(
                if (it["firstname"].isNullOrBlank()) "Passenger ${index + 1}: the first name is missing" else null,
                if (it["lastname"].isNullOrBlank()) "Passenger ${index + 1}: the last name is missing" else null,
            )
        }
        // The first trip's passengers, and with more trips the second trip's after them.
        val seats = reservation.lines.values.take(2).sumOf { seatsOf(it.counts) }
        return when {
            passengers.isEmpty() -> failure(422, PassengerSaveRequestError("No passengers given", emptyList()))
            errors.isNotEmpty() -> failure(422, PassengerSaveRequestError("Please check the passengers", errors.map { PassengerSaveValidationError(it) }))
            passengers.size != seats -> failure(422, PassengerSaveRequestError("$seats passengers are booked, ${passengers.size} given", null))
            else -> {
                reservation.passengers = passengers
                ok(PassengerSaveResponse(null))
            }
        }
    }

    // Payments

    private fun paymentMethods(reservation: Reservation, excluded: List<String?>): PaymentsResponse {
        val free = total(reservation).signum() == 0
        return PaymentsResponse(data.paymentMethods
            .filter { it.key !in excluded && (it.key == "offline:free") == free }
            .map { RemotePayment(it.key, it.title, "", it.saveAllowed, false, null, null,
                it.issuers?.map { (id, name) -> RemoteIssuer(id, name) }, it.installments, paymentToken(it.key, reservation), null) })
    }

    /** The token a PayPal (Braintree) method names its reservation by, for the client token request. */
    private fun paymentToken(key: String, reservation: Reservation): String? =
        if (key.startsWith("braintree:")) "paypal-" + reservation.id else null

    private fun formReservation(form: Map<String, String>): Reservation {
        val id = form["reservation"] ?: form["reservation_id"] ?: throw BadRequest(400, "Missing reservation")
        return reservation(id, form["reservation_token"] ?: "")
    }

    private fun startFreePayment(form: Map<String, String>): StartFreePaymentResponse {
        val reservation = formReservation(form)
        return when {
            expired(reservation) -> StartFreePaymentResponse(null, false, "The reservation has expired")
            reservation.passengers.isEmpty() -> StartFreePaymentResponse(null, false, "The passengers are missing")
            total(reservation).signum() != 0 -> StartFreePaymentResponse(null, false, "The reservation is not free of charge")
            else -> {
                reservation.paymentId = "P" + numbers.incrementAndGet()
                StartFreePaymentResponse(reservation.paymentId, true, null)
            }
        }
    }

    private fun commitFreePayment(form: Map<String, String>): CommitFreePaymentResponse {
        val reservation = formReservation(form)
        val paymentId = reservation.paymentId
            ?: return CommitFreePaymentResponse(null, null, "failed", "The payment was not started")
        if (form["payment_id"] != null && form["payment_id"] != paymentId) {
            return CommitFreePaymentResponse(null, null, "failed", "Unknown payment")
        }
        val order = reservation.order ?: book(reservation, form["email"] ?: reservation.address["email"] ?: "")
        return CommitFreePaymentResponse(order.number, order.downloadHash, "paid", null)
    }

    /** Books [reservation]: its trips and passengers become an order. */
    private fun book(reservation: Reservation, email: String): Order {
        val number = (3100000000L + numbers.incrementAndGet()).toString()
        val hash = MessageDigest.getInstance("SHA-256").digest((number + reservation.token).toByteArray())
            .take(4).joinToString("") { "%02x".format(it) }
        val order = Order(number, number, hash, email, reservation.currency, reservation.lines.values.toList(),
            reservation.passengers, total(reservation),
            reservation.lines.keys.associateWith { uid -> reservation.seats.filterKeys { it.endsWith("|$uid") }.values.flatten().map { it.seatLabel } })
        orders[number] = order
        reservation.order = order
        return order
    }

    private fun signature(params: PaymentSignatureRequestParams): PaymentSignatureResponse {
        reservation(params.reservationId, params.reservationToken)
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("${params.reservationId}|${params.email}|${params.phoneNumber ?: ""}".toByteArray())
        return PaymentSignatureResponse(digest.joinToString("") { "%02x".format(it) })
    }

    private fun pollOrder(params: PollOrderRequestParams): PollOrderResponse {
        val reservation = reservation(params.reservationId, params.reservationToken)
        val order = reservation.order
        return when {
            order != null -> PollOrderResponse(PollOrderResponse.PaymentStatus.PAID, null, order.number, order.downloadHash, null)
            reservation.paymentRefused -> PollOrderResponse(PollOrderResponse.PaymentStatus.FAILURE, null, null, null,
                "The payment was not completed")
            else -> PollOrderResponse(PollOrderResponse.PaymentStatus.WAITING, 3, null, null, null)
        }
    }

    /**
     * The payment providers' endpoints. The providers are billing stand-ins that answer unpaid, and
     * the backend takes what they say: every provider payment is refused, and the reservation it
     * names is marked so that polling for its order reports the failure. The PayPal client token is
     * handed out, since it pays nothing.
     */
    private fun paymentProvider(path: String, url: HttpUrl, body: String): MockResponse {
        providerRequests += url to body
        val fields = runCatching { JSONObject(body) }.getOrNull()
        val reservationId = url.queryParameter("reservation_id")
            ?: fields?.optString("reservation_id")?.takeIf { it.isNotEmpty() }
            ?: fields?.optString("reservation")?.takeIf { it.isNotEmpty() }
            ?: fields?.optString("paymentToken")?.takeIf { it.startsWith("paypal-") }?.removePrefix("paypal-")
        val reservation = reservationId?.let { reservations[it] }
        if (path == "pay/v3/braintree/client-token") {
            reservation ?: throw BadRequest(404, "Unknown reservation")
            return ok(GetPayPalClientTokenResponse("sandbox", reservation.currency, total(reservation).toPlainString(),
                UUID.randomUUID().toString()))
        }
        payUPaymentPage?.takeIf { path == "pay/v3/payu/payment-view" }?.let { return ok(PayUCreditCardResponse(it)) }
        cardRedirectPage?.takeIf { path == "pay/v3/adyen/payments" }?.let {
            return ok(AdyenCreditCardResponse(AdyenCreditCardResponse.ResultCode.REDIRECT, UUID.randomUUID().toString(),
                RedirectAction(type = "redirect", url = it, method = "GET"), null))
        }
        reservation?.paymentRefused = true
        return failure(402, PaymentError("The payment provider did not confirm the payment.", "payment_refused"))
    }

    // Orders

    private fun order(number: String, hash: String): Order {
        val order = orders[number] ?: throw BadRequest(404, "Unknown order $number")
        if (order.downloadHash != hash) throw BadRequest(403, "Wrong download hash")
        return order
    }

    private fun searchOrder(number: String, query: String): Order {
        val order = orders[number] ?: throw BadRequest(404, "Unknown order $number")
        val text = query.trim()
        // The buyer's email, a passenger's last name, or the download hash of the order's ticket link (pdfqr/<number>/<hash>).
        val matches = text.isNotEmpty() && (order.email.equals(text, ignoreCase = true) ||
            order.passengers.any { it["lastname"].equals(text, ignoreCase = true) } || order.downloadHash == text)
        if (!matches) throw BadRequest(404, "No order $number for $query")
        return order
    }

    private fun orderStation(station: BackendData.Station) = RemoteOrderTripStation(
        station.legacyId, station.id, station.name, "${station.address}, ${station.zipCode} ${station.city.name}",
        RemoteCoordinates(station.latitude, station.longitude), station.warnings,
        RemoteStationCountry(station.city.country, station.city.countryCode),
    )

    private fun remoteOrder(order: Order) = RemoteOrder(
        order.number, null, order.downloadHash,
        order.lines.map { line ->
            val trip = line.trip
            val ride = trip.ride
            RemoteOrderTrip(
                trip.uid,
                RemoteOrderTripLine(ride.line, ride.stops.last().station.city.name,
                    RemoteOrderTripLineBrand(brandKey(ride), ride.brand, ride.brandKind, null, null, null)),
                line.counts["bike_slot"] ?: 0,
                orderStation(ride.stops[trip.from].station), orderStation(ride.stops[trip.to].station),
                dateTime(trip.departure), dateTime(trip.arrival), emptyList(),
                order.passengers.mapIndexed { index, it ->
                    RemoteOrderTripPassenger("${order.uid}-$index", it["firstname"] ?: "", it["lastname"] ?: "", it["phone"],
                        it["birthdate"], it["type"] ?: "adult", it["product_type"], it["citizenship"],
                        it["identification_type"], it["identification_number"],
                        when (it["gender"]) {
                            "male" -> RemoteOrderTripPassenger.Gender.Male
                            "female" -> RemoteOrderTripPassenger.Gender.Female
                            else -> null
                        })
                },
                orderSeats(order, trip), "push-${order.uid}-${trip.uid}",
                // The products, one line per passenger in passenger order (the ticket details read a note per passenger).
                order.passengers.joinToString("\n") { passenger ->
                    val type = passenger["type"] ?: "adult"
                    data.productTypes.firstOrNull { it.type == type }?.name ?: type
                },
                ride.uuid, "direct", null,
            )
        },
        orderInfoBlocks(order), orderAttachments(order), order.uid,
    )

    /**
     * The seats booked on an order's trip, as the ticket shows them: one relation over the trip's stations
     * (their legacy ids), each seat with its category (the first row's premium), label, deck and the ride's vehicle.
     */
    private fun orderSeats(order: Order, trip: Trip) = order.seats[trip.uid].orEmpty().map { label ->
        RemoteOrderSeat(if (label.dropLast(1) == "1") "premium_seat" else "standard_seat", false, label, "1", trip.ride.brandType, false)
    }.takeIf { it.isNotEmpty() }?.let {
        listOf(RemoteSeatsRelation(trip.ride.stops[trip.from].station.legacyId, trip.ride.stops[trip.to].station.legacyId, it))
    }.orEmpty()

    /**
     * An order's info blocks: its rebooking block (the manage-booking tab's), which links the shop's
     * rebooking page of the order.
     */
    private fun orderInfoBlocks(order: Order): List<RemoteOrderInfoBlock> = listOf(
        RemoteOrderInfoBlock(
            "rebooking",
            "<p>This booking can be changed or cancelled in the shop.</p>" +
                "<p><a href=\"${baseUrl}rebooking?orderId=${order.number}&downloadHash=${order.downloadHash}\">Manage booking</a></p>",
            "Change or cancel your booking",
        ),
    )

    /**
     * An order's links: its ticket's PDF (the booking confirmation, under the pdfqr link that a
     * ticket's QR code also opens) and its rebooking page in the shop.
     */
    private fun orderAttachments(order: Order): List<RemoteOrderAttachment> {
        val pdfLink = "${baseUrl}pdfqr/${order.number}/${order.downloadHash}"
        return listOf(
            RemoteOrderAttachment("Booking confirmation", "booking:confirmation", pdfLink, "application/pdf"),
            RemoteOrderAttachment("QR code", "booking:qr:data", pdfLink, "text/plain"),
            RemoteOrderAttachment("Manage booking", "shop:rebooking", "${baseUrl}rebooking?orderId=${order.number}&downloadHash=${order.downloadHash}", "text/html"),
        )
    }

    // Rebooking: the shop's rebooking page, which the app's rebooking screen shows in a web view.

    /** The rebooking page of [order]: its trip, and the same trip on each of the next three days as a button that rebooks onto it. */
    private fun rebookingPage(order: Order): MockResponse {
        val trip = order.lines.first().trip
        val buttons = (1L..3L).map { trip.date.plusDays(it) }.joinToString("") { day ->
            "<button name=\"date\" value=\"${day.format(DateTimeFormatter.BASIC_ISO_DATE)}\">${trip.ride.timeAt(trip.from, day).toLocalDateTime()}</button>"
        }
        return html("<h1>Change booking ${order.number}</h1><p>${trip.ride.stops[trip.from].station.name} - " +
            "${trip.ride.stops[trip.to].station.name}, ${trip.departure.toLocalDateTime()}</p>" +
            "<form method=\"post\" action=\"${baseUrl}rebooking/success\"><input type=\"hidden\" name=\"orderId\" value=\"${order.number}\">" +
            "<input type=\"hidden\" name=\"downloadHash\" value=\"${order.downloadHash}\">$buttons</form>")
    }

    /**
     * Rebooks the order that [form] names onto the picked later day: its trips on that day become a
     * new order (same passengers, no seats), whose number and download hash the success page hands
     * to the app in its second dataLayer entry. The old order stays as it was.
     */
    private fun rebook(form: Map<String, String>): MockResponse {
        val old = order(form["orderId"] ?: throw BadRequest(400, "Missing orderId"), form["downloadHash"] ?: throw BadRequest(400, "Missing downloadHash"))
        val date = LocalDate.parse(form["date"] ?: throw BadRequest(400, "Missing date"), DateTimeFormatter.BASIC_ISO_DATE)
        val shift = date.toEpochDay() - old.lines.first().trip.date.toEpochDay()
        if (shift <= 0) throw BadRequest(422, "A booking is changed to a later day")
        val lines = old.lines.map { Line(it.trip.copy(date = it.trip.date.plusDays(shift)), it.counts.toMutableMap()) }
        val number = (3100000000L + numbers.incrementAndGet()).toString()
        val hash = MessageDigest.getInstance("SHA-256").digest((number + old.downloadHash).toByteArray())
            .take(4).joinToString("") { "%02x".format(it) }
        orders[number] = Order(number, number, hash, old.email, old.currency, lines, old.passengers,
            lines.fold(BigDecimal.ZERO) { sum, line -> sum + linePrice(line) })
        return html("<script>var dataLayer = [{\"event\": \"rebooking\"}, {\"transactionId\": \"$number\", " +
            "\"transactionHash\": \"$hash\"}];</script><h1>Your booking was changed</h1><p>New booking number $number</p>")
    }

    private fun html(body: String) = MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>$body</body></html>")

    /** The ticket PDF of an order: one page naming the order and its trips. */
    private fun ticketPdf(order: Order): MockResponse {
        val lines = listOf("Order ${order.number}") + order.lines.map { line ->
            val trip = line.trip
            "${trip.ride.stops[trip.from].station.name} - ${trip.ride.stops[trip.to].station.name}, ${trip.departure.toLocalDateTime()}"
        }
        val text = lines.joinToString(" T* ") { "(" + it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj" }
        val content = "BT /F1 12 Tf 14 TL 50 780 Td $text ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { index, body ->
            val offset = pdf.length
            pdf.append("${index + 1} 0 obj\n$body\nendobj\n")
            offset
        }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf").setBody(pdf.toString())
    }

    private fun orderItems(order: Order) = order.lines.map { line ->
        val trip = line.trip
        RemoteOrderItem(RemoteOrderTicketProduct(RemoteOrderTicketTrip(
            RemoteOrderTicketTripStation(trip.ride.stops[trip.from].station.legacyId, trip.ride.stops[trip.from].station.city.id),
            RemoteOrderTicketTripStation(trip.ride.stops[trip.to].station.legacyId, trip.ride.stops[trip.to].station.city.id),
            dateTime(trip.departure), dateTime(trip.arrival),
        )))
    }

    private fun syncOrders(uids: List<String>) = SyncOrdersInfoResponse(uids.map { uid ->
        val order = orders.values.firstOrNull { it.uid == uid }
        if (order == null) RemoteSyncedOrder(404, uid, "Unknown order", null)
        else RemoteSyncedOrder(200, uid, "OK", remoteOrder(order))
    })

    // Rides (real-time information)

    private fun rideRoute(path: List<String>, url: HttpUrl): MockResponse? {
        val ride = data.ride(path[3]) ?: throw BadRequest(404, "Unknown ride ${path[3]}")
        val fromIndex = url.queryParameter("from_station_uuid")?.let { id -> ride.stops.indexOfFirst { it.station.id == id } }
            ?.takeIf { it >= 0 } ?: 0
        val toIndex = url.queryParameter("to_station_uuid")?.let { id -> ride.stops.indexOfFirst { it.station.id == id } }
            ?.takeIf { it >= 0 } ?: (ride.stops.size - 1)
        // The run of the ride that is on the road now, or the next one.
        val zone = ride.stops.first().station.city.zone
        val today = now().atZone(zone).toLocalDate()
        val date = listOf(today.minusDays(1), today).firstOrNull { now() <= ride.timeAt(ride.stops.size - 1, it).toInstant() } ?: today.plusDays(1)
        val from = ride.stops[fromIndex].station
        val to = ride.stops[toIndex].station
        val status = when {
            now() < ride.timeAt(fromIndex, date).toInstant() -> RideStatus.BEFORE_DEPARTURE
            now() <= ride.timeAt(toIndex, date).toInstant() -> RideStatus.IN_PROGRESS
            else -> RideStatus.FINISHED
        }
        val section = (fromIndex..toIndex).toList()
        return when (path.drop(4).joinToString("/")) {
            "trip-info/planned" -> ok(RidePlannedResponse(ride.uuid, ride.line, ride.stops.last().station.name, section.map { index ->
                val station = ride.stops[index].station
                val time = dateTime(ride.timeAt(index, date))
                RemoteStop(if (index < ride.stops.size - 1) time else null, if (index > 0) time else null, null, index,
                    RemoteRideStation(station.id, station.name, station.latitude, station.longitude))
            }))
            "route" -> ok(PolylineGeometriesResponse(section.zipWithNext().map { (a, b) ->
                val points = listOf(ride.stops[a].station, ride.stops[b].station).map { it.latitude to it.longitude }
                RemotePolylineSegment(encodePolyline(points), points.size)
            }))
            "trip-info/live" -> ok(RideLiveResponse(ride.uuid, from.id, to.id, status, section.map { index ->
                val onTime = if (ride.timeAt(index, date).toInstant() <= now()) {
                    de.braberio.network.entity.ride.RemoteDeviation(0, DeviationClass.ON_TIME, DeviationType.ESTIMATED)
                } else null
                RemoteLiveStop(index, ride.stops[index].station.id, null, onTime, onTime)
            }))
            "trip-info/status" -> ok(RideStatusResponse(ride.uuid, from.id, to.id, status))
            "tracking" -> {
                // The vehicle is at the last stop it has passed, on the way to the next one.
                val passed = ride.stops.indices.lastOrNull { ride.timeAt(it, date).toInstant() <= now() } ?: 0
                val next = (passed + 1).coerceAtMost(ride.stops.size - 1)
                val at = ride.stops[passed].station
                ok(ElnoViaResponse(ride.uuid, RemoteCoordinates(at.latitude, at.longitude), ride.stops[next].station.id, ride.brandType))
            }
            else -> null
        }
    }

    /** The encoded polyline format: each coordinate's delta, times 1e5, in 5-bit chunks. */
    private fun encodePolyline(points: List<Pair<Double, Double>>): String {
        val out = StringBuilder()
        var lastLat = 0L
        var lastLon = 0L
        fun encode(value: Long) {
            var v = if (value < 0) (value shl 1).inv() else value shl 1
            while (v >= 0x20) {
                out.append(((0x20L or (v and 0x1f)) + 63).toInt().toChar())
                v = v shr 5
            }
            out.append((v + 63).toInt().toChar())
        }
        for ((lat, lon) in points) {
            val la = Math.round(lat * 1e5)
            val lo = Math.round(lon * 1e5)
            encode(la - lastLat)
            encode(lo - lastLon)
            lastLat = la
            lastLon = lo
        }
        return out.toString()
    }

    // JSON and HTTP

    private inline fun <reified T> json(body: String): T =
        try {
            moshi.adapter(T::class.java).fromJson(body) ?: throw BadRequest(400, "Empty body")
        } catch (e: java.io.IOException) {
            throw BadRequest(400, "Bad body: ${e.message}")
        } catch (e: com.squareup.moshi.JsonDataException) {
            throw BadRequest(400, "Bad body: ${e.message}")
        }

    private fun formFields(body: String): Map<String, String> = body.split("&").filter { it.isNotEmpty() }.associate {
        val name = it.substringBefore("=")
        val value = it.substringAfter("=", "")
        URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun write(code: Int, value: Any): MockResponse {
        @Suppress("UNCHECKED_CAST")
        val adapter = moshi.adapter(value.javaClass as Class<Any>)
        return MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(adapter.toJson(value))
    }

    private fun ok(value: Any) = write(200, value)

    private fun failure(code: Int, value: Any) = write(code, value)

    private fun error(code: Int, message: String) = write(code, CommonError(message))

    companion object {
        /** How far from a searched city another city counts as near it, for a search's alternatives. */
        private const val NEARBY_KM = 400.0

        /** Starts a stand-in on a loopback port and points the app's base-URL setting at it. */
        @JvmStatic
        fun startForApp(): BackendStandIn {
            val backend = BackendStandIn().start()
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.baseUrl)
            return backend
        }
    }
}
