// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain data holders, consent kept locally.
package com.usercentrics.sdk.errors

/** Unchecked: the callers declare it on overrides of methods that declare nothing. */
open class UsercentricsException @JvmOverloads constructor(message: String = "", cause: Throwable? = null) :
    RuntimeException(message, cause)

class CacheException(message: String, cause: Throwable?) : UsercentricsException(message, cause)

class NotInitializedException : UsercentricsException("Usercentrics was not initialized")

class NotReadyException : UsercentricsException("Usercentrics is not ready yet")

/** An error handed to callbacks; a is the exception it wraps. */
class UsercentricsError(@JvmField val a: UsercentricsException) {
    val message: String? get() = a.message
}
