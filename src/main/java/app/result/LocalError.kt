/*
 * An internal ErrorDescriptor whose description is exactly its stored message, kept alongside a
 * NetworkErrorCode.
 */
package app.result

internal data class LocalError(
    val localError: NetworkErrorCode,
    val message: String,
) : ErrorDescriptor() {
    override fun getDescription(): String = message
}
