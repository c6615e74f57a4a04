package usermetadata

import app.map.KeyValueMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * One set of a session's keys (the custom keys, or with [isInternal] the internal ones) of the user
 * metadata [owner] (app.injection.SearchResultsInjector in its keys role). [keysReference] holds the
 * keys; its mark says they changed since they were last written. [writeTask] holds the write that is
 * scheduled on the owner's disk writer (app.payment.adyen.SwitchRunnable, case 18) until it runs.
 */
class KeysMapHolder(@JvmField val owner: Any?, @JvmField val isInternal: Boolean) {
    @JvmField
    val keysReference: AtomicMarkableReference<Any?> =
        AtomicMarkableReference(KeyValueMap(if (isInternal) "internal-keys" else "keys", LinkedHashMap()), false)

    @JvmField
    val writeTask: AtomicReference<Any?> = AtomicReference(null)
}
