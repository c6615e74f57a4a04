// Stands in for an analytics event record of Firebase Analytics' measurement library
// (play-services-measurement, which no registry that this build uses serves), under the name the
// project's merged sources give it (app.notification2.SurveyHelper copies a batch of them with clone).
package com.google.android.gms.internal.measurement

/** An event: its name, when it happened and its parameters; a clone gets its own parameter map. */
class c_2(
    @JvmField var name: String,
    @JvmField var timestampMillis: Long,
    @JvmField val params: MutableMap<String, Any?> = HashMap(),
) : Cloneable {
    public override fun clone(): Any = c_2(name, timestampMillis, HashMap(params))
}
