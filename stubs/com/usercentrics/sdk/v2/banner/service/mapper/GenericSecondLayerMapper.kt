// Stands in for the Usercentrics SDK's base of its second-layer mappers (no registry serves the SDK):
// app.settings2.SecondLayerViewModel builds on it and reads each service's detail rows through it.
package com.usercentrics.sdk.v2.banner.service.mapper

import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings

/** One row of a service's details: its label and the value shown under it. */
class ServiceDetailRow(val label: String, val value: String)

open class GenericSecondLayerMapper(private val settings: UsercentricsSettings) {

    /** The rows the second layer shows under a service: its template id and version. */
    fun mapServiceDetails(service: UsercentricsService): List<ServiceDetailRow> =
        listOf(ServiceDetailRow("ID", service.a.orEmpty()), ServiceDetailRow("Version", service.b.orEmpty()))
}
