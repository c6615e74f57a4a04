// Stands in for the TLS socket factory of the PayPal data collector and the Talsano survey client (under the
// name the sources give it), which no registry serves. A plain stand-in written from the project's callers:
// the platform's TLS sockets, with only the protocol versions it is given enabled.
package tls

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/** Opens the platform's TLS sockets; [protocols], when given, are the only versions each socket enables. */
class TlsSocketFactory(private val protocols: Array<String>?) : SSLSocketFactory() {

    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        enable(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int): Socket = enable(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        enable(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket = enable(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        enable(delegate.createSocket(address, port, localAddress, localPort))

    private fun enable(socket: Socket): Socket {
        if (protocols != null && socket is SSLSocket) {
            socket.enabledProtocols = protocols
        }
        return socket
    }

    companion object {
        /** A factory whose sockets keep the platform's enabled protocol versions. */
        @JvmStatic
        fun create(): TlsSocketFactory = TlsSocketFactory(null)
    }
}
