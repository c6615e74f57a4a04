// Stands in for the Adyen checkout SDK's submit channel (com.adyen.checkout, not served; a buffered
// kotlinx channel there) under the obfuscated name the merged sources give it.
package C7

import kotlinx.coroutines.channels.Channel

class c_2 private constructor() {
    @JvmField val channel: Channel<Any?> = Channel(Channel.BUFFERED)

    /** Sends [value] without waiting. */
    fun o(value: Any?) {
        channel.trySend(value)
    }

    companion object {
        @JvmStatic
        fun g(): c_2 = c_2()
    }
}
