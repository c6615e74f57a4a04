// Stands in for Firebase Analytics' measurement parameter setters (play-services-measurement, which no
// registry that this build uses serves), under the names the project's merged sources give them:
// n_2 a parameter's value, and A_2 what stores a value under its key on a parameter bundle
// (com.google.firebase.messaging.y_2) and hands back that bundle, so that calls can be chained.
package com.google.android.gms.internal.measurement

import com.google.firebase.messaging.y_2

class n_2(@JvmField val value: Any?)

interface A_2 {
    fun w(value: n_2): y_2
}
