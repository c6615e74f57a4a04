/*
 * Pairs one of six kinds of call parameters with the remote service. Each overloaded constructor
 * fixes the class that the inherited parsing deserializes a successful body into. Every
 * constructor passes variant 0 upward, so error bodies are always read as CommonError. Each one
 * also stores its argument unchanged in params.
 */
package app.requests

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import de.braberio.network.entity.consents.SendUserConsentsResponse
import de.braberio.network.entity.consents.UserConsentsRequestParams
import de.braberio.network.entity.caldalio.DestinationCitiesRequestParams
import de.braberio.network.entity.caldalio.DestinationCitiesResponse
import de.braberio.network.entity.order.SyncOrdersInfoResponse
import de.braberio.network.entity.pushnotification.NotificationResponse
import de.braberio.network.entity.pushnotification.RemoteConfirmNotificationParams
import de.braberio.network.entity.pushnotification.RemoteRegisterNotificationParams
import de.braberio.network.entity.search.SearchTripsResponse
import retrofit2.Converter

class MiscRequest<Value : Any> : ErrorMappedRequest<Value> {

    /**
     * Typed Any because it holds whichever argument the chosen constructor received, so anyone
     * using it must cast it back to that type.
     */
    val params: Any
    val networkService: RemoteApi

    /**
     * The cast to Class<Value> is unchecked because Value is erased. A caller choosing a Value
     * that differs from DestinationCitiesResponse only fails when the parsed body is used as that
     * type.
     */
    constructor(
        params: DestinationCitiesRequestParams,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(
        DestinationCitiesResponse::class.java as Class<Value>,
        connectionChecker,
        converterFactory,
        errorStringProvider,
        0
    ) {
        this.params = params
        this.networkService = networkService
    }

    /**
     * Confirming and registering a notification both parse into NotificationResponse, so only the
     * params type tells these two constructors apart.
     */
    constructor(
        params: RemoteConfirmNotificationParams,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(NotificationResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 0) {
        this.params = params
        this.networkService = networkService
    }

    constructor(
        params: RemoteRegisterNotificationParams,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(NotificationResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 0) {
        this.params = params
        this.networkService = networkService
    }

    /**
     * A set of order uids selects the order sync response. The set is stored as params as given.
     */
    constructor(
        ordersUids: Set<String>,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(SyncOrdersInfoResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 0) {
        this.params = ordersUids
        this.networkService = networkService
    }

    /**
     * Only a LinkedHashMap argument selects this search-trips overload; a plain Map matches none
     * of the constructors.
     */
    constructor(
        params: LinkedHashMap<String, Any>,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(SearchTripsResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 0) {
        this.params = params
        this.networkService = networkService
    }

    /**
     * Sending user consents parses a successful body into SendUserConsentsResponse.
     */
    constructor(
        params: UserConsentsRequestParams,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(SendUserConsentsResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 0) {
        this.params = params
        this.networkService = networkService
    }
}
