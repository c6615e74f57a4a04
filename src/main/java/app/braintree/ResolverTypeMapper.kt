package app.braintree

import app.analytics3.ComponentHolder
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver

/**
 * The type mapper of a Java resolver context (ComponentHolder kind 3): the context it resolves in
 * and the resolver of the type parameters in scope.
 */
class ResolverTypeMapper(
    @JvmField val context: ComponentHolder,
    @JvmField val typeParameterResolver: TypeParameterResolver
)
