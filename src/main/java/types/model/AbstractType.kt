/*
 * Base for simple types that routes nullability and attribute changes to abstract replace methods,
 * which subclasses must supply, and renders a readable string.
 */
package types.model

import renderer.Renderer
import typesystem.NullabilityMarker
import typesystem.TypeCarrier

abstract class AbstractType : SimpleTypeBase(), TypeCarrier, NullabilityMarker {
    override fun withNullability(nullable: Boolean): SimpleTypeBase {
        return replaceNullability(nullable)
    }

    override fun withAttributes(attributes: TypeAttributes): SimpleTypeBase {
        return replaceAttributes(attributes)
    }

    abstract fun replaceNullability(newNullability: Boolean): AbstractType
    abstract fun replaceAttributes(newAttributes: TypeAttributes): AbstractType

    /**
     * Output is each annotation in brackets plus a space, then the constructor, then
     * comma-separated arguments in angle brackets when any exist, then ? if marked nullable. For
     * example, constructor Map with arguments K and V, marked nullable, gives Map<K, V>?.
     */
    override fun toString(): String {
        return buildString {
            for (annotation in annotations) {
                append("[")
                append(Renderer.DEBUG.renderAnnotation(annotation, null))
                append("] ")
            }

            append(constructor)
            if (arguments.isNotEmpty()) {
                arguments.joinTo(this, prefix = "<", postfix = ">")
            }
            if (isMarkedNullable) {
                append("?")
            }
        }
    }
}
