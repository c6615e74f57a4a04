/*
 * transform returns its input unchanged; all IdentityTransform instances are equal, with hash 0.
 */
package transform

class IdentityTransform : AddOrderUseCase {
    override fun transform(event: Any): Any {
        return event
    }

    override fun equals(other: Any?): Boolean {
        return other is IdentityTransform
    }

    override fun hashCode(): Int {
        return 0
    }
}
