// Stands in for the Datadog Android SDK's entry point (its internal package H6: the registry of SDK
// instances, the instance-id hasher and the entry point's messages), which no registry serves.
package H6

import java.security.MessageDigest

object b_2 {
    /** The SDK instances by name. */
    @JvmField
    val a = Registry()

    /** Makes instance ids. */
    @JvmField
    val b = InstanceIdHasher()

    /** The instance of that name (the default one for null), or null. */
    @JvmStatic
    fun a(name: String?): N6.a_2? = synchronized(a) { a.c[name ?: "_dd.sdk_core.default"] }
}

class Registry {
    @JvmField
    val c: MutableMap<String, N6.a_2> = LinkedHashMap()

    @JvmField
    val b: I6.d_2 = V6.e_2("Datadog")
}

class InstanceIdHasher {
    /** The SHA-1 of [value] in hex, or null where the platform has no SHA-1. */
    fun j(value: String): String? =
        try {
            MessageDigest.getInstance("SHA-1").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
}

object a_2 {
    @JvmField
    val c: () -> String = { "An SDK instance named _dd.sdk_core.default already exists; it is reused." }

    @JvmField
    val d: () -> String = { "No instance id could be made; the SDK is not initialized." }
}
