/*
 * Packs four different deferred computations behind one ZeroArgFunction, and invoke picks one by
 * the integer kind. Each branch casts the three untyped slots to different types. A caller must
 * therefore fill them in the order and with the types the chosen kind expects, or invoke fails
 * with ClassCastException.
 */
package app.reflect.types

import app.payment.session.AttributedType
import app.resolve.ClassSymbol
import app.resolve.ResolvedSymbol
import components.ResolverComponents
import computations.LazyComputation
import deserialization.ComponentSet
import descriptors.Descriptor
import functions.ZeroArgFunction
import protocol.MessageParser
import reflection.ReflectedClass
import reflection.ReflectedType
import reflection.ReflectionError
import reflection.toJavaClass
import scopes.ScopeProvider
import scopes.SymbolScope
import storage.LazyValue
import storage.StorageContext
import types.model.TypeDescriptor
import java.io.ByteArrayInputStream
import kotlin.jvm.internal.Ref

internal class DeferredTypeComputation(
    private val receiver: Any?,
    private val argument: Any?,
    private val extra: Any?,
    private val kind: Int,
) : ZeroArgFunction {

    /**
     * Builds kind 3 by storing storageContext as receiver, symbol as argument and scopeProvider as
     * extra. The fallback branch of invoke restores this order when it builds the SymbolScope.
     */
    constructor(
        scopeProvider: ScopeProvider,
        storageContext: StorageContext,
        symbol: ResolvedSymbol
    ) : this(storageContext, symbol, scopeProvider, 3)

    override operator fun invoke(): Any? {
        return when (kind) {
            // Wraps a LazyComputation in a LazyValue bound to the owner's storage manager, so the
            // work itself stays deferred.
            0 -> {
                val owner = receiver as LazyTypeScope
                val storageManager = (owner.context.components as ResolverComponents).storageManager
                LazyValue(
                    storageManager,
                    LazyComputation(owner, argument as Descriptor, extra as Ref.ObjectRef<*>)
                )
            }
            // Parses the byte stream with the message parser, using the extension registry from
            // the attributed type's component set.
            1 -> {
                val extensionRegistry = ((extra as AttributedType).metadata.components as ComponentSet).extensionRegistry
                val classStream = argument as ByteArrayInputStream
                (receiver as MessageParser).parse(classStream, extensionRegistry)
            }
            2 -> {
                val classifier = (receiver as TypeDescriptor).typeConstructor().classifier()
                if (classifier !is ClassSymbol) {
                    throw ReflectionError("Supertype not a class: $classifier")
                }
                val javaClass = classifier.toJavaClass()
                val substitutedSupertype = argument as ReflectedType
                if (javaClass == null) {
                    throw ReflectionError("Unsupported superclass of $substitutedSupertype: $classifier")
                }
                val superClass = extra as ReflectedClass
                // The direct superclass is checked first. Otherwise the supertype must be one of
                // the interfaces, and its index in getInterfaces picks the matching entry of
                // getGenericInterfaces, so the result keeps its type arguments.
                if (superClass.classObject.superclass == javaClass) {
                    superClass.classObject.genericSuperclass!!
                } else {
                    val interfaces = superClass.classObject.interfaces
                    val i = interfaces.indexOf(javaClass)
                    if (i < 0) {
                        throw ReflectionError("No superclass of $substitutedSupertype in Java reflection for $classifier")
                    }
                    superClass.classObject.genericInterfaces[i]!!
                }
            }
            else -> SymbolScope(
                extra as ScopeProvider,
                receiver as StorageContext,
                argument as ResolvedSymbol
            )
        }
    }
}
