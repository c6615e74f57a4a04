// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain data holders, consent kept locally.
package com.usercentrics.sdk.services.tcf.interfaces

data class IdAndName(@JvmField val id: Int, @JvmField val name: String) {
    /** The id, under the name the TCF callers read it. */
    val a: Int get() = id
}

/** A TCF purpose: c id, d name, e consent, g legitimate interest, h/i whether the toggles show. */
data class TCFPurpose(
    @JvmField val a: String = "",
    @JvmField val b: List<String> = emptyList(),
    @JvmField val c: Int = 0,
    @JvmField val d: String = "",
    @JvmField val e: Boolean? = null,
    @JvmField val f: Boolean = false,
    @JvmField val g: Boolean? = null,
    @JvmField val h: Boolean = true,
    @JvmField val i: Boolean = false,
    @JvmField val j: Int? = null,
    @JvmField val k: Int? = null,
)

/** A TCF feature: c id, d name. */
data class TCFFeature(
    @JvmField val a: String = "",
    @JvmField val b: List<String> = emptyList(),
    @JvmField val c: Int = 0,
    @JvmField val d: String = "",
)

data class TCFSpecialFeature(
    @JvmField val a: String = "",
    @JvmField val b: List<String> = emptyList(),
    @JvmField val c: Int = 0,
    @JvmField val d: String = "",
    @JvmField val e: Boolean? = null,
    @JvmField val f: Boolean = false,
    @JvmField val g: Boolean = true,
)

data class TCFSpecialPurpose(
    @JvmField val a: String = "",
    @JvmField val b: List<String> = emptyList(),
    @JvmField val c: Int = 0,
    @JvmField val d: String = "",
)

/** A TCF stack: c name. */
data class TCFStack(
    @JvmField val a: String = "",
    @JvmField val b: Int = 0,
    @JvmField val c: String = "",
    @JvmField val d: List<Int> = emptyList(),
    @JvmField val e: List<Int> = emptyList(),
)

/** A TCF vendor: a consent, d id, e legitimate interest, g name, m/n whether the consent and LI toggles show. */
data class TCFVendor(
    @JvmField val a: Boolean? = null,
    @JvmField val b: List<IdAndName> = emptyList(),
    @JvmField val c: List<IdAndName> = emptyList(),
    @JvmField val d: Int = 0,
    @JvmField val e: Boolean? = null,
    @JvmField val f: List<IdAndName> = emptyList(),
    @JvmField val g: String = "",
    @JvmField val h: String = "",
    @JvmField val i: List<IdAndName> = emptyList(),
    @JvmField val j: List<IdAndName> = emptyList(),
    @JvmField val k: List<IdAndName> = emptyList(),
    @JvmField val l: Double? = null,
    @JvmField val m: Boolean = true,
    @JvmField val n: Boolean = false,
)

/** Everything the TCF layer shows. */
data class TCFData(
    @JvmField val a: List<TCFFeature> = emptyList(),
    @JvmField val b: List<TCFPurpose> = emptyList(),
    @JvmField val c: List<TCFSpecialFeature> = emptyList(),
    @JvmField val d: List<TCFSpecialPurpose> = emptyList(),
    @JvmField val e: List<TCFStack> = emptyList(),
    @JvmField val f: List<TCFVendor> = emptyList(),
    @JvmField val g: String = "",
    @JvmField val h: Int = 0,
)
