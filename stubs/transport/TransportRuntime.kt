// Stands in for Google's data transport library (the runtime that Crashlytics hands its reports to),
// which no registry serves, under the names the sources give it. Nothing leaves the device: each
// transport keeps what it was given to send.
package transport

import android.content.Context
import cct.CctDestination
import encoding.Encoding

/** A named channel to a destination; [sent] holds what was handed to it, encoded. */
class Transport<T>(
    val name: String,
    val destination: CctDestination,
    val encoding: Encoding,
    private val transformer: (T) -> ByteArray,
) {
    val sent: MutableList<ByteArray> = java.util.Collections.synchronizedList(ArrayList())

    fun send(event: T) {
        sent.add(transformer(event))
    }
}

class TransportFactory(private val destination: CctDestination) {
    fun <T> getTransport(name: String, encoding: Encoding, transformer: (T) -> ByteArray): Transport<T> =
        Transport(name, destination, encoding, transformer)
}

/** The process's transport runtime; initialize must run before getInstance. */
class TransportRuntime private constructor(val context: Context) {
    fun newFactory(destination: CctDestination): TransportFactory = TransportFactory(destination)

    companion object {
        @Volatile
        private var instance: TransportRuntime? = null

        @JvmStatic
        fun initialize(context: Context) {
            synchronized(this) {
                if (instance == null) instance = TransportRuntime(context.applicationContext)
            }
        }

        @JvmStatic
        fun getInstance(): TransportRuntime =
            instance ?: throw IllegalStateException("Not initialized!")
    }
}
