/*
 * Wraps a delegate type with attributes; replacing the delegate keeps the same attributes.
 */
package types.model

class AttributedSimpleType(
    delegate: AbstractType,
    override val attributes: TypeAttributes
) : AttributedType(delegate) {
    override fun withNewConstructor(delegate: AbstractType): RemainingCapacity {
        return AttributedSimpleType(delegate, attributes)
    }
}
