/*
 * A single function object whose behavior depends on `mode`. Modes 0 and 1 turn an index into a
 * class id through `readComposeColor`. Mode 0 resolves that id to a classifier, from the data
 * source for local ids or through `DescriptorResolver` otherwise. Mode 1 returns null for local
 * ids and returns the resolver result only when it is a `ClassDescriptorResult`. Any other mode
 * expects a `ProtoClass` and delegates to `SharedHelpers.resolveExpandedType` with the context's
 * logger.
 */
package metadata.lookup

import app.booking3.SharedHelpers
import app.resolve.ClassDescriptorResult
import app.resolve.DescriptorResolver
import app.style.readComposeColor
import metadata.ProtoClass

class ClassLookupFunction(
    private val components: ComponentContainer,
    private val mode: Int,
) : (Any?) -> Any? {
    /**
     * Modes 0 and 1 need a `Number`, which `toInt` truncates (2.7 becomes 2); any other argument
     * type fails the cast with `ClassCastException`.
     */
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // Classifier of the class id at the given index
                val index = (p1 as Number).toInt()
                val componentManager = components.context
                val TalsanoClientManager = componentManager.talsanoApi
                val classId = TalsanoClientManager.readComposeColor(index)
                val dataSource = componentManager.dataSource
                // Local ids never reach `DescriptorResolver` in this mode.
                if (classId.isLocal) {
                    val classData = dataSource.resolveClass(classId)
                    return classData
                } else {
                    val dataContext = dataSource.module
                    val next = DescriptorResolver.findClassifier(dataContext, classId)
                    return next
                }
            }

            1 -> {
                // Type alias of the class id at the given index, if any
                val index = (p1 as Number).toInt()
                val componentManager = components.context
                val TalsanoClientManager = componentManager.talsanoApi
                val classId = TalsanoClientManager.readComposeColor(index)
                if (classId.isLocal) {
                    return null
                } else {
                    val dataSource = componentManager.dataSource
                    val dataContext = dataSource.module
                    val next = DescriptorResolver.findClassifier(dataContext, classId)
                    // Any result that is not a `ClassDescriptorResult`, including null, becomes
                    // null.
                    if (next is ClassDescriptorResult) {
                        return next
                    } else {
                        return null
                    }
                }
            }

            else -> {
                // Outer type of the given type proto
                val data = p1 as ProtoClass
                val logger = components.context.logger
                return SharedHelpers.resolveExpandedType(data, logger)
            }
        }
    }
}
