// Stands in for Garsatia's servers, which can't be had: the fingerprint uploads they are sent are kept in
// memory, with the authorization they came with.
package com.garsatia.core.network

import com.garsatia.core.model.Events

object GarsatiaApi {
    /** Uploads so far, oldest first: "authorization:device:customer". */
    val fingerprints: MutableList<String> = mutableListOf()

    fun sendFingerprint(authorization: String, events: Events?): Boolean {
        synchronized(fingerprints) { fingerprints.add("$authorization:${events?.deviceId}:${events?.customerId}") }
        return true
    }
}
