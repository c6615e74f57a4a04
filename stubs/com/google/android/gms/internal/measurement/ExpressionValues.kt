// Stands in for Firebase measurement's expression-evaluator values (play-services-measurement, which no
// registry that this build uses serves), under the names the project's merged sources give them:
// t_2 the undefined value, j_2 a callable value, L1_2 the number conversions.
package com.google.android.gms.internal.measurement

import com.google.firebase.messaging.y_2

/** The undefined value; it sorts after every other value. */
class t_2 : n_2(null) {
    override fun g(): String = "undefined"
}

/** A callable value: a(scope, arguments) runs it and hands back its result. */
class j_2(private val body: (y_2, List<n_2>) -> n_2) : n_2(null) {
    fun a(scope: y_2, arguments: List<*>): n_2 = body(scope, arguments.map { it as n_2 })
}

object L1_2 {
    /** ToInteger: NaN is 0, and other values are truncated toward zero. */
    @JvmStatic
    fun a(value: Double): Double = when {
        value.isNaN() -> 0.0
        value.isInfinite() || value == 0.0 -> value
        else -> if (value > 0) Math.floor(value) else Math.ceil(value)
    }
}
