// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain data holders, consent kept locally.
package com.usercentrics.sdk.mediation.data

/** Result of passing consent on to other SDKs (mediation); the stand-in mediates nothing. */
data class MediationResultPayload(@JvmField val a: List<Any?> = emptyList())
