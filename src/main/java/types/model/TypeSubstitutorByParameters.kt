/*
 * Maps each listed type parameter to a star projection and any other key to null. Membership is
 * found by linear equality search.
 */
package types.model

import descriptors.TypeParameterDescriptor

class TypeSubstitutorByParameters(private val typeParameters: ArrayList<TypeParameterKey>) : TypeSubstitution() {
    override fun get(key: TypeParameterKey): ResolvedType? {
        return if (key in typeParameters) {
            val k = key.classifier as TypeParameterDescriptor
            TypeProjections.starProjection(k)
        } else {
            null
        }
    }
}
