/*
 * One function object that does two kinds of lookup, chosen by wildcardType. With 0 it builds a
 * ModulePackage for an FqName. With any other value it builds a DeserializedClassDescriptor for a
 * ClassRequest, after resolving its parent: the outer class through resolver.loadClass, or the
 * package through the resolver's state function.
 */
package app.resolve

import app.core.misc.MultiTypeHolder
import kotlin.reflect.jvm.internal.impl.name.FqName
import app.platform.ModulePackage
import app.storage.ResolveFunction
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class ClassLookupFunction(
    val resolver: MultiTypeHolder,
    val wildcardType: Int,
) : (Any?) -> (Any?) {

    override fun invoke(p1: Any?): Any? {
        when (wildcardType) {
            0 -> return ModulePackage(
                resolver.holder as ResolverContext,
                p1 as FqName,
                1
            )
            else -> {
                // The first count is for this class and the rest are for its outer classes; with
                // [1, 2] this class gets 1 and the outer class is loaded with [2].
                val (classId, typeParametersCount) = p1 as ClassRequest
                if (classId.isLocal) {
                    throw UnsupportedOperationException("Unresolved local class: $classId")
                }
                val outerClassId = classId.outerClassId
                val parentContext = if (outerClassId != null) {
                    resolver.loadClass(outerClassId, typeParametersCount.drop(1))
                } else {
                    (resolver.state as ResolveFunction).invoke(classId.packageFqName) as ClassDescriptor
                }

                // True for Outer.Nested, because the relative name has a parent, and false for a
                // top-level Outer.
                val isInner = !classId.relativeClassName.parent().isRoot()

                // An empty count list gives 0 type parameters.
                return DeserializedClassDescriptor(
                    resolver.owner as StorageManager,
                    parentContext,
                    classId.shortClassName,
                    isInner,
                    typeParametersCount.firstOrNull() ?: 0
                )
            }
        }
    }
}
