/*
 * Collects a result over a series of descriptors passed to b and c, then returns it from i. mode
 * picks what state and argument hold. In modes 0 and other values, state is a predicate; in mode 1
 * it is the string passed to c_2.Q. argument is an ObjectRef in modes 0 and 1 and a BooleanArray
 * otherwise.
 */
package app.reflection

import C7.c_2
import java.io.Serializable
import kotlin.jvm.internal.Ref
import app.platform.n_2
import app.platform.t_2
import pt.j_2
import app.resolve.f_2

/**
 * Mode 0 keeps the first descriptor accepted by the predicate, mode 1 classifies a JDK member
 * of a class by its signature, any other mode records whether the predicate ever matched.
 */
class ScopeFilter : j_2 {

    val mode: Int

    val state: Any

    val argument: Serializable?

    override fun i(): Any? {
        return when (mode) {
            0 -> (argument as Ref.ObjectRef<qs.d_2?>).element
            1 -> (argument as Ref.ObjectRef<n_2?>).element ?: n_2.NOT_CONSIDERED
            else -> (argument as BooleanArray)[0]
        }
    }

    override fun b(descriptor: Any?) {
        // Only mode 0 records anything here.
        if (mode != 0) return
        val current = descriptor as qs.d_2
        val found = argument as Ref.ObjectRef<qs.d_2?>
        // Once a descriptor is stored, later descriptors are ignored even if the predicate accepts
        // them.
        if (found.element == null && (state as (Any) -> Boolean)(current)) {
            found.element = current
        }
    }

    constructor(state: Any, argument: Serializable?, eventType: Int) : super() {
        mode = eventType
        this.state = state
        this.argument = argument
    }

    /**
     * Always builds mode 0, with the predicate and the result holder in the reversed argument
     * order.
     */
    constructor(filter: Ref.ObjectRef<qs.d_2?>, topmost: (Any) -> Boolean) : super() {
        mode = 0
        argument = filter
        state = topmost
    }

    /**
     * In mode 0, it returns true until b has stored a descriptor.
     */
    override fun c(descriptor: Any?): Boolean {
        when (mode) {
            0 -> {
                return (argument as Ref.ObjectRef<*>).element == null
            }

            1 -> {
                val signature: String = c_2.Q(descriptor as f_2, state as String)
                // The sets are checked in the order b, d, c, a, and the first one that matches
                // sets the classification.
                if (signature in t_2.b) {
                    (argument as Ref.ObjectRef<n_2?>).element = n_2.HIDDEN
                } else if (signature in t_2.d) {
                    (argument as Ref.ObjectRef<n_2?>).element = n_2.VISIBLE
                } else if (signature in t_2.c) {
                    (argument as Ref.ObjectRef<n_2?>).element = n_2.DEPRECATED_LIST_METHODS
                } else if (signature in t_2.a) {
                    (argument as Ref.ObjectRef<n_2?>).element = n_2.DROP
                }
                // Returns true only while nothing has been classified. A value set by an earlier
                // call stays, so later calls return false even if they don't match.
                if ((argument as Ref.ObjectRef<n_2?>).element == null) return true
                return false
            }

            else -> {
                // The flag never goes back to false, so every call after the first match returns
                // false.
                val matched = (state as (Any?) -> Boolean).invoke(descriptor)
                val flags = argument as BooleanArray
                if (matched) {
                    flags[0] = true
                }
                return !flags[0]
            }
        }
    }

}
