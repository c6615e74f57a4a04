/*
 * Adapts FunctionDeserializer.loadFunction into a two-argument function object: invoke delegates
 * to the given deserializer, while name, owner and the JVM signature describe that target for
 * reflection.
 */
package app.metadata

import protobuf.ProtoFunction
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import metadata.lookup.FunctionDeserializer

/**
 * Function reference to [FunctionDeserializer.loadFunction].
 */
class LoadFunctionReference(arity: Int) : FunctionReference(arity),
    Function2<FunctionDeserializer, ProtoFunction, Any?> {
    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(FunctionDeserializer::class.java)

    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(p0: FunctionDeserializer, p1: ProtoFunction): Any? = p0.loadFunction(p1)

    companion object {
        // One shared instance with arity 2, matching the two parameters of invoke.
        @JvmField
        val INSTANCE = LoadFunctionReference(2)
    }
}
