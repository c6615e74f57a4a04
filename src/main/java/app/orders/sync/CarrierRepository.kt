/*
 * Converts between the search-result Carrier and the stored LocalCarrier, adding the order and
 * trip uids on save and dropping them on load.
 */
package app.orders.sync

import app.local.model.LocalCarrier
import search.result.Carrier

class CarrierRepository(private val dao: CarrierDaos) {
    suspend fun hasCarrier(orderUid: String, tripUid: String): Boolean {
        return (dao.hasCarrier(orderUid, tripUid) > 0)
    }

    suspend fun loadCarriers(orderUid: String, tripUid: String): List<Carrier> {
        // The list keeps the order of the query's rows; an empty list means nothing is stored for
        // this order and trip.
        return dao.getCarriersByTrip(orderUid, tripUid).map {
            Carrier(it.name, it.fromStation, it.toStation)
        }
    }

    /** Stores the trip's carriers, one row each, under the order and trip uids. */
    suspend fun saveCarriers(orderUid: String, tripUid: String, carriers: List<Carrier>) {
        carriers.forEach { dao.insertCarrier(LocalCarrier(orderUid, tripUid, it.name, it.from, it.to)) }
    }
}
