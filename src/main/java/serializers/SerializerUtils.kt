@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serializers

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import kotlinx.serialization.internal.initBuiltins
import kotlinx.serialization.internal.kclass

/** kotlinx.serialization's lookups of generated serializers, as the app's serializer lookup calls them. */
object SerializerUtils {

    /** The serializer generated for the class, built with the type arguments' serializers; null if none. */
    @JvmStatic
    fun findCompiledSerializer(type: Class<*>, vararg arguments: KSerializer<Any?>): KSerializer<Any?>? {
        @Suppress("UNCHECKED_CAST")
        return (type as Class<Any>).constructSerializerForGivenTypeArgs(*arguments) as KSerializer<Any?>?
    }

    @JvmStatic
    fun kClassOf(type: KType): KClass<Any> = type.kclass()

    @JvmStatic
    fun notRegisteredMessage(kClass: KClass<*>): String = kotlinx.serialization.internal.notRegisteredMessage(kClass)

    @JvmStatic
    fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}

/** kotlinx.serialization's serializers of the built-in types, by class. */
object BuiltinSerializers {
    @JvmField
    val builtinSerializers: Map<KClass<*>, KSerializer<*>> = initBuiltins()
}
