package app.requests

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import de.braberio.network.entity.pushnotification.RemoteSubscribeNotificationParams
import de.braberio.network.entity.pushnotification.NotificationResponse
import retrofit2.Converter

/**
 * Subscribing to, or unsubscribing from, the push channels of an order's trips: the channel uids
 * and the API service that the call is made on.
 */
class NotificationSubscribeRequest(
    val params: RemoteSubscribeNotificationParams,
    val networkService: RemoteApi,
    connectionChecker: Marker,
    converterFactory: Converter.Factory,
    errorStringProvider: Listener,
    variant: Int,
) : ErrorMappedRequest<NotificationResponse>(
    NotificationResponse::class.java,
    connectionChecker,
    converterFactory,
    errorStringProvider,
    variant,
)
