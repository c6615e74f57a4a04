/*
 * A predicate whose mode is chosen by scopeOwner.
 */
package app.resolve

import kotlin.reflect.jvm.internal.impl.name.FqName
import app.scopes.ScopeOwner

/**
 * Matches a ScopeOwner with a FqName
 */
class FqNameMatcher(
    val targetFqName: FqName?,
    val scopeOwner: Int,
) : (Any?) -> (Any?) {

    override fun invoke(p1: Any?): Any? {
        when (scopeOwner) {
            // With 0 it takes an FqName and checks its direct parent; with any other value it asks
            // a ScopeOwner whether it contains targetFqName.
            0 -> return (p1 as FqName).let {
                // For target a.b, a.b.C gives true, while a.b and the root give false.
                !it.isRoot() && it.parent() == targetFqName
            }
            else -> return (p1 as ScopeOwner).contains(targetFqName)
        }
    }
}
