package app.eltevan

import app.dispatch2.DispatchLambda
import com.datadog.android.api.InternalLogger.Target as LogCategory
import com.datadog.android.api.InternalLogger.Level as LogLevel2
import app.core.misc.CommonUtils
import sdkcore.SdkCore
import app.telemetry.events.NoOpEventListener

/**
 * Registry that maps [SdkCore] instances to their [InterconnectionTransfer] event listeners.
 */
object SdkInstanceRegistry {
    /**
     * Map of [SdkCore] instances to their associated [InterconnectionTransfer], guarded by its own lock.
     */
    @JvmField
    val instances: LinkedHashMap<SdkCore, InterconnectionTransfer?> = LinkedHashMap<SdkCore, InterconnectionTransfer?>()

    /**
     * Gets the [InterconnectionTransfer] associated with the given [sdkCore].
     *
     * @param sdkCore The SDK core instance.
     * @return The event listener, or a [NoOpEventListener] (after logging a warning) if no listener is registered.
     */
    @JvmStatic
    fun getOrCreate(sdkCore: SdkCore): InterconnectionTransfer {
        // Lookups lock on the map itself, so any code writing to instances must synchronize on the
        // same map.
        return synchronized(this.instances) {
            // A missing key and a key mapped to null both fall through to the warning and
            // fallback.
            this.instances[sdkCore] ?: run {
                val internalLogger = sdkCore.internalLogger
                if (internalLogger != null) {
                    CommonUtils.logWithDefaults(
                        internalLogger,
                        LogLevel2.WARN,
                        LogCategory.USER,
                        DispatchLambda(9, sdkCore),
                        null,
                        false,
                        56,
                    )
                }
                // The fallback is not stored, so every later miss logs again and returns a new
                // instance.
                NoOpEventListener()
            }
        }
    }
}
