package app.analytics3

import android.net.Uri
import java.util.HashMap

/**
 * An HTTPS transport that posts one body to a uri and keeps what came back (ComponentHolder's
 * transport role): the status code of the last send, its response body and correlation id.
 */
interface AddOrderUseCase {
    fun setUri(uri: Uri)

    fun setRequestHeaders(headers: HashMap<*, *>)

    /** Posts [body]; the HTTP status code, or TransportStatus.HTTP_STATUS_FAILED's code when the send failed. */
    fun send(body: ByteArray): Int

    fun responseBody(): ByteArray?

    fun correlationId(): String?
}
