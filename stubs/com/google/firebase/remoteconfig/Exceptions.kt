// Stands in for Firebase (com.google.firebase), which no registry serves at the versions tried. A plain
// stand-in written from the project's callers: nothing leaves the device.
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

open class FirebaseRemoteConfigException : FirebaseException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable?) : super(message) { if (cause != null) initCause(cause) }

    /** The error codes, under the obfuscated name the sources give them. */
    enum class a_2 { UNKNOWN, CONFIG_UPDATE_STREAM_ERROR, CONFIG_UPDATE_MESSAGE_INVALID, CONFIG_UPDATE_NOT_FETCHED, CONFIG_UPDATE_UNAVAILABLE }
}

open class FirebaseRemoteConfigClientException : FirebaseRemoteConfigException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable?) : super(message, cause)
}

class FirebaseRemoteConfigServerException(@JvmField val httpStatusCode: Int, @JvmField val code: Int, message: String?) :
    FirebaseRemoteConfigException(message ?: "Remote config server error")

class FirebaseRemoteConfigFetchThrottledException(@JvmField val throttleEndTimeMillis: Long) :
    FirebaseRemoteConfigException("Fetch was throttled.")
