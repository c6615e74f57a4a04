package app.userlocation

import app.location3.LocationResult
import remote.RemoteFetcher

/**
 * The user's approximate location for the nearby stations: one location fetch (RemoteFetcher), whose
 * answer is a ValidLocation, or AlternateOption without the location permission, or DefaultOption
 * when no location could be had.
 */
class UserApproximateLocation(private val fetcher: RemoteFetcher) {

    suspend operator fun invoke(): LocationResult =
        fetcher.fetch() as LocationResult
}
