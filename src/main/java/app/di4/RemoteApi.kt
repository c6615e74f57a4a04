/*
 * Declares the remote HTTP endpoints the app calls, as a Retrofit interface in which each method
 * turns its arguments into one request and returns an unsent Call typed to the decoded response.
 * The methods cover app configuration and force-update versions, push-notification registration,
 * consents, city and station search, trip search and details, reservation editing (items,
 * ancillaries, passengers, vouchers, address), payment start and completion, order lookups and
 * ride tracking. Reservation-scoped calls follow one pattern: the reservation id goes into the
 * path, and its token goes into a query or form field. The interface holds no state, and any order
 * between calls is left to its callers.
 */
package app.di4

import de.braberio.network.entity.ancillaryoffer.AncillaryOfferRequestParams
import de.braberio.network.entity.cart.CartResponse
import de.braberio.network.entity.configuration.ConfigurationResponse
import de.braberio.network.entity.connectiondetails.ConnectionDetailsResponse
import de.braberio.network.entity.consents.RemoteConsent
import de.braberio.network.entity.consents.SendUserConsentsResponse
import de.braberio.network.entity.consents.UserConsentsRequestParams
import de.braberio.network.entity.caldalio.DestinationCitiesResponse
import de.braberio.network.entity.forceupdate.ForceUpdateConfigurationResponse
import de.braberio.network.entity.geosearch.RemoteGeoSearchCity
import de.braberio.network.entity.order.OrderInfoResponse
import de.braberio.network.entity.order.OrderPriceResponse
import de.braberio.network.entity.order.OrderResponse
import de.braberio.network.entity.order.SyncOrdersInfoResponse
import de.braberio.network.entity.passenger.PassengerResponse
import de.braberio.network.entity.passenger.PassengerSaveResponse
import de.braberio.network.entity.payment.AdyenAuthorizationParams
import de.braberio.network.entity.payment.PaymentsResponse
import de.braberio.network.entity.payment.creditcard.AdyenCreditCardRequestParams
import de.braberio.network.entity.payment.creditcard.AdyenCreditCardResponse
import de.braberio.network.entity.payment.creditcard.AdyenSavedCreditCardRequestParams
import de.braberio.network.entity.payment.free.CommitFreePaymentResponse
import de.braberio.network.entity.payment.free.StartFreePaymentResponse
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayRequestParams
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayResponse
import de.braberio.network.entity.payment.invoice.AddAddressResponse
import de.braberio.network.entity.payment.zenlerio.AdyenZenleRioRequestParams
import de.braberio.network.entity.payment.zenlerio.AdyenZenleRioResponse
import de.braberio.network.entity.payment.order.PollOrderRequestParams
import de.braberio.network.entity.payment.order.PollOrderResponse
import de.braberio.network.entity.payment.paypal.GetPayPalClientTokenRequestParams
import de.braberio.network.entity.payment.paypal.GetPayPalClientTokenResponse
import de.braberio.network.entity.payment.paypal.PayPalPaymentsRequestParams
import de.braberio.network.entity.payment.paypal.PayPalPaymentsResponse
import de.braberio.network.entity.payment.payu.PayUCreditCardResponse
import de.braberio.network.entity.payment.pix.AdyenPixRequestParams
import de.braberio.network.entity.payment.pix.AdyenPixResponse
import de.braberio.network.entity.payment.satispay.SatispayRequestParams
import de.braberio.network.entity.payment.satispay.SatispayResponse
import de.braberio.network.entity.payment.signature.PaymentSignatureRequestParams
import de.braberio.network.entity.payment.signature.PaymentSignatureResponse
import de.braberio.network.entity.payment.swish.AdyenSwishRequestParams
import de.braberio.network.entity.payment.swish.AdyenSwishResponse
import de.braberio.network.entity.payment.webcomponent.AdyenWebComponentRequestParams
import de.braberio.network.entity.payment.webcomponent.AdyenWebComponentResponse
import de.braberio.network.entity.pushnotification.NotificationResponse
import de.braberio.network.entity.pushnotification.RemoteConfirmNotificationParams
import de.braberio.network.entity.pushnotification.RemoteRegisterNotificationParams
import de.braberio.network.entity.pushnotification.RemoteSubscribeNotificationParams
import de.braberio.network.entity.ride.PolylineGeometriesResponse
import de.braberio.network.entity.ride.RideLiveResponse
import de.braberio.network.entity.ride.RidePlannedResponse
import de.braberio.network.entity.ride.RideStatusResponse
import de.braberio.network.entity.ride.ElnoViaResponse
import de.braberio.network.entity.search.RemoteAutoCompleteCity
import de.braberio.network.entity.search.SearchTripsResponse
import de.braberio.network.entity.search.detail.RemoteTripDetailsResponse
import de.braberio.network.entity.station.RemoteAutoCompleteStation
import de.braberio.network.entity.timetable.StationTimetableResponse
import de.braberio.network.entity.trip.stationdetails.TripStationDetailsResponse
import de.braberio.network.entity.vehiclelayout.RemoteVehicleLayoutResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation at runtime from these annotations. A path without a leading
 * slash resolves under the base URL's path, while one starting with "/" replaces that path and
 * keeps only scheme, host and port, so the two forms reach different URLs when the base URL has a
 * path segment. Each returned Call sends nothing until execute() or enqueue() and can run only
 * once; clone() it to retry.
 */
interface RemoteApi {
    /**
     * Takes no arguments, so every invocation builds an identical GET request.
     */
    @GET("mobile/v1/pax-app/configuration.json")
    fun getConfiguration(): Call<ConfigurationResponse>

    /**
     * All four notification methods use PUT with a body serialized by the configured converter.
     * Subscribe and unsubscribe take the same parameter type, so only the path tells the two
     * actions apart.
     */
    @PUT("mobile/v1/notifications/register.json")
    fun registerNotifications(@Body params: RemoteRegisterNotificationParams): Call<NotificationResponse>

    @PUT("mobile/v1/notifications/subscribe.json")
    fun subscribeNotifications(@Body params: RemoteSubscribeNotificationParams): Call<NotificationResponse>

    @PUT("mobile/v1/notifications/confirm.json")
    fun confirmNotification(@Body params: RemoteConfirmNotificationParams): Call<NotificationResponse>

    @PUT("mobile/v1/notifications/unsubscribe.json")
    fun unsubscribeNotifications(@Body params: RemoteSubscribeNotificationParams): Call<NotificationResponse>

    @Headers("X-Auth: actual-value-is-injected-at-the-interceptor")
    @GET("crm/v1/consents")
    fun getRemoteConsents(@Query("applicability_area") applicabilityArea: String): Call<List<RemoteConsent>>

    /**
     * Uses the same header as getRemoteConsents. The consent list read there and the parameters
     * sent here are separate types, so any mapping between them happens in the caller.
     */
    @Headers("X-Auth: actual-value-is-injected-at-the-interceptor")
    @POST("crm/v1/customer-consents")
    fun sendUserConsents(@Body params: UserConsentsRequestParams): Call<SendUserConsentsResponse>

    /**
     * The leading slash makes this path resolve from the host root rather than under the base
     * URL's path. The uuid is URL-encoded into its segment, so a "/" inside it is sent as "%2F"
     * and adds no segment.
     */
    @GET("/cms/cities/{uuid}/reachable")
    fun getReachableCities(
        @Path("uuid") uuid: String,
        @Query("language") language: String,
        @Query("geo_bounding_box") geoBoundingBox: String,
    ): Call<DestinationCitiesResponse>

    /**
     * When departureCityUid is null, Retrofit leaves departure_city out of the URL entirely
     * instead of sending an empty value.
     */
    @GET("mobile/v1/network/autocomplete")
    fun autocompleteCities(
        @Query("q") query: String,
        @Query("departure_city") departureCityUid: String?,
        @Query("limit") limit: Int,
        @Query("lang") lang: String,
        @Query("country_code") countryCode: String,
    ): Call<Array<RemoteAutoCompleteCity>>

    /**
     * Retrofit omits radius and limit from the query when they are null. With the default string
     * conversion, latitude 52.5 is written as "52.5", but a very small value such as 0.0001
     * becomes "1.0E-4".
     */
    @GET("mobile/v1/cities/geo-search")
    fun searchCitiesByGeo(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("radius") radius: Int?,
        @Query("limit") limit: Int?,
        @Query("lang") language: String,
        @Query("country_code") countryCode: String,
    ): Call<Array<RemoteGeoSearchCity>>

    /**
     * Unlike the city methods, this one sends the country under the key "country" rather than
     * "country_code", and it takes no limit.
     */
    @GET("mobile/v1/stations/autocomplete")
    fun autocompleteStations(
        @Query("q") query: String,
        @Query("lang") lang: String,
        @Query("country") countryCode: String,
    ): Call<Array<RemoteAutoCompleteStation>>

    /**
     * Returns the same element type as autocompleteStations, so text results and location results
     * can be handled alike; no radius or limit is sent.
     */
    @GET("mobile/v1/stations/geo-search")
    fun searchStationsByGeo(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("lang") language: String,
        @Query("country") countryCode: String,
    ): Call<Array<RemoteAutoCompleteStation>>

    /**
     * Both city ids are nullable, and a null id drops its parameter, so passing both as null sends
     * the request with no query at all.
     */
    @GET("mobile/v1/cities/details")
    fun getConnectionDetails(
        @Query("from_city_id") fromCityId: String?,
        @Query("to_city_id") toCityId: String?,
    ): Call<ConnectionDetailsResponse>

    @GET("mobile/v1/trip/search.json")
    fun searchTrips(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<SearchTripsResponse>

    @GET("mobile/v1/trip/details")
    fun getTripDetails(@Query("trip_uid") tripUid: String): Call<RemoteTripDetailsResponse>

    /**
     * Takes the same single trip uid as getTripDetails, but its path uses the plural "trips"
     * segment, so the two paths are not interchangeable.
     */
    @GET("mobile/v1/trips/station/details")
    fun getTripStationDetails(@Query("trip_uid") tripUid: String): Call<TripStationDetailsResponse>

    /**
     * All four values go into path segments, and each Long timestamp is written as its decimal
     * digits. rideType is inserted as given into the dep_arr segment, so an unexpected string
     * produces a different URL rather than a client-side error. Unlike the gis routes further
     * down, this path has no leading slash, so it resolves under the base URL's path.
     */
    @GET("gis/v1/station/{station_uuid}/timetable/{dep_arr}/from-timestamp/{from_ts_utc}/to-timestamp/{to_ts_utc}")
    fun getStationTimetable(
        @Path("station_uuid") stationUuid: String,
        @Path("dep_arr") rideType: String,
        @Path("from_ts_utc") fromTimestamp: Long,
        @Path("to_ts_utc") toTimestamp: Long,
    ): Call<StationTimetableResponse>

    @FormUrlEncoded
    @PUT("mobile/v1/reservation/items.json")
    fun addReservationItems(@FieldMap params: Map<String, String>): Call<CartResponse>

    /**
     * The currency label fills a segment that ends in ".json", so a label such as EUR produces a
     * path ending in "currency/EUR.json".
     */
    @GET("mobile/v1/reservations/{reservation_id}/items/currency/{currency}.json")
    fun getReservationItemsByCurrency(
        @Path("reservation_id") reservationId: String,
        @Path("currency") reservationCurrencyLabel: String,
        @Query("reservation_token") reservationToken: String,
    ): Call<CartResponse>

    /**
     * Retrofit allows no form body on DELETE, so the token and trip uid travel as query
     * parameters. The reply is decoded into the same CartResponse type as the add and fetch calls.
     */
    @DELETE("mobile/v1/reservations/{reservation_id}/items.json")
    fun deleteReservationItem(
        @Path("reservation_id") reservationId: String,
        @Query("reservation_token") reservationToken: String,
        @Query("trip_uid") uid: String,
    ): Call<CartResponse>

    /**
     * screenWidth is sent as a plain integer query value, so a width of 1080 appears as
     * screen_width=1080.
     */
    @GET("mobile/v2/reservations/{reservation_id}/ancillaries/vehicle-layout.json")
    fun getVehicleLayout(
        @Path("reservation_id") reservationId: String,
        @Query("reservation_token") reservationToken: String,
        @Query("trip_uid") tripUid: String,
        @Query("trip_leg_uid") tripLegUid: String,
        @Query("screen_width") screenWidth: Int,
    ): Call<RemoteVehicleLayoutResponse>

    /**
     * Combines a path id, a query token and a converter-serialized body. Unlike the v1 reservation
     * writes, this body is not form-encoded.
     */
    @PUT("mobile/v2/reservations/{reservation_id}/ancillaries.json")
    fun updateAncillaries(
        @Path("reservation_id") reservationId: String,
        @Query("reservation_token") reservationToken: String,
        @Body params: AncillaryOfferRequestParams,
    ): Call<CartResponse>

    /**
     * Reads the passengers of one reservation; the matching write, saveReservationPassengers,
     * returns a different type.
     */
    @GET("mobile/v1/reservations/{reservation_id}/passengers.json")
    fun getPassengers(
        @Path("reservation_id") reservationId: String,
        @Query("reservation_token") reservationToken: String,
    ): Call<PassengerResponse>

    /**
     * Unlike getPassengers, no reservation_token parameter is declared, so if the token is sent at
     * all, it has to be an entry in the params map.
     */
    @FormUrlEncoded
    @PUT("mobile/v1/reservations/{reservation_id}/passengers.json")
    fun saveReservationPassengers(
        @Path("reservation_id") reservationId: String,
        @FieldMap params: Map<String, String>,
    ): Call<PassengerSaveResponse>

    /**
     * A form-encoded POST that carries the token and code as body fields. deleteVoucher sends the
     * same two values in the query string, because a DELETE cannot carry a form body.
     */
    @FormUrlEncoded
    @POST("mobile/v1/reservations/{reservation_id}/vouchers.json")
    fun addVoucher(
        @Path("reservation_id") reservationId: String,
        @Field("reservation_token") reservationToken: String,
        @Field("code") voucherCode: String,
    ): Call<CartResponse>

    /**
     * Uses the same path as addVoucher and differs only in the HTTP method; both return the cart
     * type.
     */
    @DELETE("mobile/v1/reservations/{reservation_id}/vouchers.json")
    fun deleteVoucher(
        @Path("reservation_id") reservationId: String,
        @Query("reservation_token") reservationToken: String,
        @Query("code") voucherCode: String,
    ): Call<CartResponse>

    /**
     * As with saveReservationPassengers, the address fields come only from the map, and the reply
     * has its own type rather than the cart type.
     */
    @FormUrlEncoded
    @PUT("mobile/v1/reservations/{reservation_id}/address.json")
    fun addReservationAddress(
        @Path("reservation_id") reservationId: String,
        @FieldMap params: Map<String, String>,
    ): Call<AddAddressResponse>

    /**
     * The reservation id goes under the key "reservation", not "reservation_id". The Set is
     * expanded into one repeated pair per element, so {"a","b"} becomes two excluded_payments[]
     * entries, and an empty set adds none.
     */
    @GET("mobile/v1/payment/list.json")
    fun getPaymentMethods(
        @Query("reservation") reservationId: String,
        @Query("reservation_token") reservationToken: String,
        @Query("excluded_payments[]") excludedPayments: Set<String>,
    ): Call<PaymentsResponse>

    /**
     * Start uses POST and commit uses PUT, and each has its own response type. Both take only a
     * form map, so every identifier has to be in it.
     */
    @FormUrlEncoded
    @POST("mobile/v1/payment/start.json")
    fun startFreePayment(@FieldMap params: Map<String, String>): Call<StartFreePaymentResponse>

    @FormUrlEncoded
    @PUT("mobile/v1/payment/commit.json")
    fun commitFreePayment(@FieldMap params: Map<String, String>): Call<CommitFreePaymentResponse>

    /**
     * Sends the X-Shop header with a converter-serialized body, and its reply type is separate
     * from those of the payment-creation calls below.
     */
    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("mobile/v3/payment/signature")
    fun requestPaymentSignature(@Body params: PaymentSignatureRequestParams): Call<PaymentSignatureResponse>

    /**
     * A POST with a serialized body rather than query values, on the v2 payment path.
     */
    @POST("mobile/v2/payment/poll-order")
    fun pollOrder(@Body params: PollOrderRequestParams): Call<PollOrderResponse>

    /**
     * The download hash is sent under the key "token" here, while getOrderInfo and
     * getOrderPriceAdjustment send the same argument as "download_hash". This path also sits under
     * "order/v3", outside the mobile prefix.
     */
    @GET("order/v3/orders/{order_number}")
    fun getOrder(
        @Path("order_number") orderNumber: String,
        @Query("token") orderDownloadHash: String,
    ): Call<OrderResponse>

    /**
     * Adds one orders[] pair per uid. Because the argument is a Set, duplicate uids are already
     * gone, and an empty set sends the request with no query.
     */
    @GET("mobile/v2/orders/info.json")
    fun syncOrdersInfo(@Query("orders[]") ordersUids: Set<String>): Call<SyncOrdersInfoResponse>

    @GET("mobile/v2/orders/{order_number}/info.json")
    fun getOrderInfo(
        @Path("order_number") orderNumber: String,
        @Query("download_hash") orderDownloadHash: String,
    ): Call<OrderInfoResponse>

    /**
     * Has the same path shape and parameters as getOrderInfo and differs only in the adjust-info
     * segment and the response type.
     */
    @GET("mobile/v2/orders/{order_number}/adjust-info.json")
    fun getOrderPriceAdjustment(
        @Path("order_number") orderNumber: String,
        @Query("download_hash") orderDownloadHash: String,
    ): Call<OrderPriceResponse>

    /**
     * Returns the same type as getOrderInfo but identifies the order by a free query string
     * instead of the download hash.
     */
    @GET("mobile/v2/orders/{order_number}/search.json")
    fun searchOrderInfo(
        @Path("order_number") orderNumber: String,
        @Query("query") query: String,
    ): Call<OrderInfoResponse>

    /**
     * This method and the six after it POST to the same payments path and differ only in body and
     * response types. The method chosen therefore decides how the body is serialized and how the
     * reply is decoded; the saved-card variant reuses the credit card response type.
     */
    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/adyen/payments")
    fun createCreditCardPayment(@Body params: AdyenCreditCardRequestParams): Call<AdyenCreditCardResponse>

    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/adyen/payments")
    fun createSavedCreditCardPayment(@Body params: AdyenSavedCreditCardRequestParams): Call<AdyenCreditCardResponse>

    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/adyen/payments")
    fun createGooglePayPayment(@Body params: AdyenGooglePayRequestParams): Call<AdyenGooglePayResponse>

    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/adyen/payments")
    fun createSwishPayment(@Body params: AdyenSwishRequestParams): Call<AdyenSwishResponse>

    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/adyen/payments")
    fun createPixPayment(@Body params: AdyenPixRequestParams): Call<AdyenPixResponse>

    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/adyen/payments")
    fun createZenleRioPayment(@Body params: AdyenZenleRioRequestParams): Call<AdyenZenleRioResponse>

    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/adyen/payments")
    fun createAdyenWebComponentPayment(@Body params: AdyenWebComponentRequestParams): Call<AdyenWebComponentResponse>

    /**
     * The six details methods share one path and one parameter type; as with creation, the method
     * picked only decides which response type the reply is parsed into.
     */
    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/adyen/payments/details")
    fun submitCreditCardPaymentDetails(@Body params: AdyenAuthorizationParams): Call<AdyenCreditCardResponse>

    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/adyen/payments/details")
    fun submitGooglePayDetails(@Body params: AdyenAuthorizationParams): Call<AdyenGooglePayResponse>

    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/adyen/payments/details")
    fun submitSwishPaymentDetails(@Body params: AdyenAuthorizationParams): Call<AdyenSwishResponse>

    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/adyen/payments/details")
    fun submitZenleRioPaymentDetails(@Body params: AdyenAuthorizationParams): Call<AdyenZenleRioResponse>

    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/adyen/payments/details")
    fun submitWebComponentPaymentDetails(@Body params: AdyenAuthorizationParams): Call<AdyenWebComponentResponse>

    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/adyen/payments/details")
    fun submitPixPaymentDetails(@Body params: AdyenAuthorizationParams): Call<AdyenPixResponse>

    /**
     * Uses its own provider path with its own request and response types, and carries the same
     * X-Shop header as the other pay routes.
     */
    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/satispay/payments")
    fun createSatispayPayment(@Body params: SatispayRequestParams): Call<SatispayResponse>

    /**
     * Fetches a token with a POST and a body, and the reply is decoded like any other response.
     */
    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("pay/v3/braintree/client-token")
    fun getPayPalClientToken(@Body params: GetPayPalClientTokenRequestParams): Call<GetPayPalClientTokenResponse>

    /**
     * This pay route starts with "/", so it resolves from the host root, while the client-token
     * call above has no slash and resolves under the base URL's path.
     */
    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @POST("/pay/v3/braintree/payments")
    fun createPayPalPayment(@Body params: PayPalPaymentsRequestParams): Call<PayPalPaymentsResponse>

    /**
     * A GET with eight query values plus the X-Shop header, where the Int total is written as its
     * decimal digits. The return URL is a single query value, so any "&" or "=" inside it is
     * percent-encoded and cannot split the query.
     */
    @Headers("X-Shop: actual-value-is-injected-at-the-interceptor")
    @GET("pay/v3/payu/payment-view")
    fun getPayUPaymentView(
        @Query("reservation_id") reservationId: String,
        @Query("email") email: String,
        @Query("currency") currency: String,
        @Query("grand_total") total: Int,
        @Query("payment_method") paymentMethod: String,
        @Query("return_url") returnUrl: String,
        @Query("signature") signature: String,
        @Query("garsatia_device_id") garsatiaDeviceId: String,
    ): Call<PayUCreditCardResponse>

    /**
     * The four ride methods before getElnoVia all start with "/". Each takes the ride uuid as a
     * path segment plus the same two station uuids, and they differ only in their final segments
     * and response types.
     */
    @GET("/gis/v1/ride/{ride_uuid}/trip-info/planned")
    fun getPlannedRideInfo(
        @Path("ride_uuid") rideUuid: String,
        @Query("from_station_uuid") fromStationUuid: String,
        @Query("to_station_uuid") toStationUuid: String,
    ): Call<RidePlannedResponse>

    /**
     * Returns polyline geometries for the same ride and station pair used by the trip-info calls.
     */
    @GET("/gis/v1/ride/{ride_uuid}/route")
    fun getRideRoute(
        @Path("ride_uuid") rideUuid: String,
        @Query("from_station_uuid") fromStationUuid: String,
        @Query("to_station_uuid") toStationUuid: String,
    ): Call<PolylineGeometriesResponse>

    @GET("/gis/v1/ride/{ride_uuid}/trip-info/live")
    fun getLiveRideInfo(
        @Path("ride_uuid") rideUuid: String,
        @Query("from_station_uuid") fromStationUuid: String,
        @Query("to_station_uuid") toStationUuid: String,
    ): Call<RideLiveResponse>

    @GET("/gis/v1/ride/{ride_uuid}/trip-info/status")
    fun getRideStatus(
        @Path("ride_uuid") rideUuid: String,
        @Query("from_station_uuid") fromStationUuid: String,
        @Query("to_station_uuid") toStationUuid: String,
    ): Call<RideStatusResponse>

    /**
     * Needs only the ride uuid; no station range is sent.
     */
    @GET("/gis/v1/ride/{ride_uuid}/tracking")
    fun getElnoVia(@Path("ride_uuid") rideUuid: String): Call<ElnoViaResponse>

    /**
     * The three force-update methods read versions.json from sibling folders under the same
     * android/v3 prefix and decode each into one shared response type; the caller decides which
     * one to use.
     */
    @GET("android/v3/pax-app/braberio/versions.json")
    fun getSecondaryForceUpdateVersions(): Call<ForceUpdateConfigurationResponse>

    @GET("android/v3/pax-app/greyhound/versions.json")
    fun getTertiaryForceUpdateVersions(): Call<ForceUpdateConfigurationResponse>

    @GET("android/v3/pax-app/kamilkoc/versions.json")
    fun getForceUpdateVersions(): Call<ForceUpdateConfigurationResponse>
}
