// Stands in for Firebase Analytics' measurement parameter setters (play-services-measurement, which no
// registry that this build uses serves), under the names the project's merged sources give them:
// n_2 a parameter's value, and A_2 what stores a value under its key on a parameter bundle
// (com.google.firebase.messaging.y_2) and hands back that bundle, so that calls can be chained.
package com.google.android.gms.internal.measurement

import com.google.firebase.messaging.y_2

open class n_2(@JvmField val value: Any?) {
    /** The value as a string, what values are ordered by when no compare function is given. */
    open fun g(): String = value?.toString() ?: "undefined"

    /** The value as a number (NaN when it isn't one). */
    open fun i(): Double = when (value) {
        is Number -> value.toDouble()
        is Boolean -> if (value) 1.0 else 0.0
        else -> value?.toString()?.trim()?.toDoubleOrNull() ?: Double.NaN
    }
}

interface A_2 {
    fun w(value: n_2): y_2
}
