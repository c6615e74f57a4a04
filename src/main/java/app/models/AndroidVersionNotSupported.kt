/*
 * An InterconnectionTransfer case that carries only a fallback URL.
 */
package app.models

data class AndroidVersionNotSupported(val fallbackUrl: String) : InterconnectionTransfer() {
    override fun toString(): String {
        return "AndroidVersionNotSupported(fallbackUrl=" + this.fallbackUrl + ")"
    }
}
