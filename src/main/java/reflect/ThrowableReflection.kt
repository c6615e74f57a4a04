/*
 * Looks up Throwable.addSuppressed once, at class initialisation, by reflection over the public
 * methods, so callers can check it for null before invoking.
 */
package reflect

import java.lang.reflect.Method

internal object ThrowableReflection {

    /**
     * Throwable.addSuppressed(Throwable), or null when the runtime does not provide it.
     */
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val throwableMethods = Throwable::class.java.methods
        addSuppressedMethod = throwableMethods.firstOrNull {
            // Requiring a single Throwable parameter selects that exact overload.
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
        throwableMethods.firstOrNull { it.name == "getSuppressed" }
    }
}
