/*
 * A single function class whose wildcardType picks one of five selectors, and the companion
 * constants share one instance for each.
 */
package app.resolve

import app.descriptors.ClassEntryImpl
import kotlin.reflect.jvm.internal.impl.name.ClassId

class SelectorFunction(
    val wildcardType: Int,
) : (Any?) -> (Any?) {

    companion object {
        val ARITY_ZERO: SelectorFunction = SelectorFunction(0)

        val FQ_NAME: SelectorFunction = SelectorFunction(1)

        val IS_CLASS: SelectorFunction = SelectorFunction(2)

        val IS_NOT_TYPE_ALIAS: SelectorFunction = SelectorFunction(3)

        val TYPE_PARAMETERS: SelectorFunction = SelectorFunction(4)
    }

    /**
     * Invokes the function with the specified argument.
     */
    override fun invoke(p1: Any?): Any? {
        // A value outside 0 to 3, such as 4 from TYPE_PARAMETERS, falls to the type parameter
        // branch, which throws ClassCastException when the classifier is not a
        // ClassLikeDescriptor.
        when (wildcardType) {
            // Ignores the ClassId and always returns 0.
            0 -> return (p1 as ClassId).let { 0 }
            // ClassList uses this form to map entries to names.
            1 -> return ((p1 as ClassEntry) as ClassEntryImpl).fqName
            // Returns a Boolean and casts nothing further, so any ClassifierDescriptor is
            // accepted.
            2 -> return (p1 as ClassifierDescriptor) is ClassLikeDescriptor
            // True for every classifier except type aliases.
            3 -> return (p1 as ClassifierDescriptor) !is TypeAliasDescriptor
            else -> return (p1 as ClassifierDescriptor).let {
                (it as ClassLikeDescriptor).typeParameters.asSequence()
            }
        }
    }
}
