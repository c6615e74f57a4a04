// Stands in for com.garsatia.core.model.Events of the Garsatia SDK, which no registry serves: what a
// fingerprint upload (util.GarsatiaSendFingerprintTask) sends, the device, customer and event, as
// ResponsePayload names them.
package com.garsatia.core.model

import kotlinx.serialization.Serializable

@Serializable
class Events(val deviceId: String, val customerId: String?, val eventType: String)
