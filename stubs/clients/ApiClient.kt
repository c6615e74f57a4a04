// Stands in for play-services-base's API client (Api.Client), which no registry serves, under the
// name TripNotificationBuilder gives it; only its type is used.
package clients

/** A client of one Google Play services API. */
interface ApiClient
