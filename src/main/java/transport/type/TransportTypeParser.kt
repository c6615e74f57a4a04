/*
 * Maps transport type keys to BrandInfo values in one lookup.
 */
package transport.type

import transport.type.BrandInfo.*

object TransportTypeParser {

    @JvmStatic
    fun parseTransportType(key: String): BrandInfo {
        // Matching is exact and case-sensitive: "ferry_express" gives FERRY, most seat and service
        // variants collapse to BUS, and "Bus" or any new key gives UNSUPPORTED, so new keys must
        // be added here to be recognised.
        return when (key) {
            "biogas" -> BIOGAS
            "direct" -> BUS
            "express" -> BUS
            "executivo" -> BUS
            "airport_shuttle" -> AIRPORT_SHUTTLE
            "regional" -> BUS
            "free-bed-seat" -> BUS
            "bus" -> BUS
            "fast" -> BUS
            "e_bus" -> E_BUS
            "ferry" -> FERRY
            "train" -> TRAIN
            "hovercraft" -> HOVERCRAFT
            "direct_express" -> BUS
            "semi-bed-seat" -> BUS
            "shuttlebus" -> BUS
            "semi-bed-seat_bed-seat" -> BUS
            "minibus" -> MINIBUS
            "bed-seat" -> BUS
            "bed-seat_executivo" -> BUS
            "premium_express" -> BUS
            "ferry_express" -> FERRY
            else -> UNSUPPORTED
        }
    }
}
