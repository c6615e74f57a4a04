/*
 * Wraps a caught throwable as the failing variant of Result.
 */
package app.qrcode

internal data class Failure(val throwable: Throwable) : Result()
