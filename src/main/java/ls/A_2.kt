/*
 * Base for callers that wrap a reflected Method: it returns the given parameter types, the
 * method's return type and no Member.
 */
package ls

import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type

internal abstract class A_2(
    internal val a: Method,
    internal val b: List<Type>
) : g_2 {

    private val c: Class<*> = a.returnType

    override fun a(): List<Type> = b

    override fun b(): Member? = null

    override val returnType: Type
        get() = c
}
