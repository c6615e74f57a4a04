/*
 * Each of three enum constants is a no-argument function returning one fixed failed-peek message.
 */
package app.network

internal enum class PeekErrorMessage : () -> String {
    PRIMARY {
        override fun invoke(): String = "Unable to peek response body."
    },
    SECONDARY {
        override fun invoke(): String = "Unable to peek response body."
    },
    TERTIARY {
        override fun invoke(): String = "Unable to peek response body."
    },
}
