// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain data holders, consent kept locally.
package com.usercentrics.sdk.services.deviceStorage.models

import kotlinx.serialization.Serializable

@Serializable
data class StorageVendor(
    val legitimateInterestPurposeIds: List<Int> = emptyList(),
    val consentPurposeIds: List<Int> = emptyList(),
    val specialPurposeIds: List<Int> = emptyList(),
)

/** The stored TCF state: vendors, the TC string and the additional-consent string. */
@Serializable
data class StorageTCF(
    val vendorsDisclosedMap: Map<Int, StorageVendor> = emptyMap(),
    val tcString: String = "",
    val additionalConsent: String = "",
)

@Serializable
data class StorageSessionEntry(val settingsId: String, val timestamp: Long)

/** A consent save that waits to be sent; a is its timestamp. */
data class ConsentsBufferEntry(@JvmField val a: Long, @JvmField val b: Any? = null)
