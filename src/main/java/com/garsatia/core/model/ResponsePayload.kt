/*
 * Carries version strings, a device id and optional customer, fingerprint and event fields, all
 * defaulted so it can be built with no arguments.
 */
package com.garsatia.core.model

data class ResponsePayload(
    val libVer: String = "",
    val appVer: String = "",
    val deviceId: String = "",
    val customerId: String? = null,
    val tempCustomerId: String? = null,
    val fingerprint: Fingerprint? = null,
    val eventType: String? = null
)
