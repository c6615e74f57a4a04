// Stands in for part of the com.garsatia library (device fingerprinting), which is not in the sources:
// its emitter registry and fingerprint emitter, under the names the merged sources give them. Nothing is
// fingerprinted here; emitted values only reach the emitter's collectors.
package app.fingerprint

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow

/** An emitter: hands each emitted value to those collecting [flow]. */
class FingerprintEmitter {
    val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    fun onEmit(value: Any?) {
        flow.tryEmit(value)
    }
}

/** The registry of emitters by name ("fingerprint emitter"). */
class TrackFingerprint2 {
    @JvmField val emitters: MutableMap<String, Any> = ConcurrentHashMap()
}
