package app.orders.sync

import search.result.Carrier

class CarrierRepository(private val dao: CarrierDaos) {
    suspend fun hasCarrier(orderUid: String, tripUid: String): Boolean {
        return (dao.hasCarrier(orderUid, tripUid) > 0)
    }

    /**
     * The query has no ORDER BY, so carrier order follows whatever order SQLite returns.
     */
    suspend fun loadCarriers(orderUid: String, tripUid: String): List<Carrier> {
        return dao.getCarriersByTrip(orderUid, tripUid).map {
            Carrier(it.name, it.fromStation, it.toStation)
        }
    }
}
