package app.connectiondetails

import connection.ConnectionDetailsResult

/** Loads the stations of two cities that a search connects (ConnectionDetailsRepository, from the backend). */
interface ConnectionDetailsStore {
    fun loadConnectionDetails(fromCityId: String?, toCityId: String?): ConnectionDetailsResult
}
