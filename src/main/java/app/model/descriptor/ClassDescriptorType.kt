/*
 * Wraps a ClassDescriptor as a DescriptorType whose type is its default type, with equality and
 * hashing taken from the wrapped descriptor.
 */
package app.model.descriptor

import app.resolve.ClassDescriptor
import types.model.TypeDescriptor

class ClassDescriptorType(val classDescriptor: ClassDescriptor) : DescriptorType {
    override val type: TypeDescriptor
        get() = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean =
        classDescriptor == (other as? ClassDescriptorType)?.classDescriptor

    override fun hashCode(): Int =
        classDescriptor.hashCode()

    override fun toString() =
        "Class{$type}"
}
