/*
 * Caller for declarations that cannot be invoked: it has no parameters, a void return and no
 * Member, and every call throws.
 */
package ls

import java.lang.reflect.Member
import java.lang.reflect.Type

internal object B_2 : g_2 {
    override fun b(): Member? = null

    override fun call(args: Array<Any?>): Nothing =
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")

    override val returnType: Type get() = Void.TYPE

    override fun a(): List<Type> = listOf()
}
