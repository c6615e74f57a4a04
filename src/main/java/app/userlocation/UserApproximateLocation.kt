package app.userlocation

import app.location3.LocationResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import remote.RemoteFetcher

/**
 * The user's approximate location for the nearby stations: one location fetch (RemoteFetcher), whose
 * answer is a ValidLocation, or AlternateOption without the location permission, or DefaultOption
 * when no location could be had.
 */
class UserApproximateLocation(private val fetcher: RemoteFetcher) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): LocationResult =
        suspendCoroutineUninterceptedOrReturn { continuation -> fetcher.fetch(continuation as Continuation<Any>) } as LocationResult
}
