// Stands in for Firebase Analytics' measurement flags (play-services-measurement, which no registry
// that this build uses serves): the holders that hand out a flag group (b.get()) and the flag groups
// whose flags the app's merged flag readers read (a()). The flags come from Google's flag service in
// the library; with no such service here each flag answers its unset value.
package com.google.android.gms.internal.measurement

/** Reads one flag's value; the app's merged classes implement it for the flags they read. */
interface FlagSupplier {
    fun get(): Any?
}

/** One measurement flag with no flag service behind it: it answers the value it was given. */
class MeasurementFlag(private val value: Any?) {
    fun a(): Any? = value
}

private fun bool() = MeasurementFlag(false)
private fun long() = MeasurementFlag(0L)

object d4_2 { @JvmField val a = bool() }
object e4_2 { @JvmField val a = bool() }
object h3_2 { @JvmField val a = bool() }
object k4_2 { @JvmField val a = bool() }
object q4_2 { @JvmField val a = bool() }
object t3_2 { @JvmField val b = bool() }
object v4_2 { @JvmField val b = bool() }
object G4_2 { @JvmField val a = bool() }
object w4 { @JvmField val e = bool() }
object z3_2 { @JvmField val a = bool(); @JvmField val b = bool() }
object A3_2 { @JvmField val a = bool(); @JvmField val b = bool() }
object p4_2 {
    @JvmField val a = bool(); @JvmField val b = bool(); @JvmField val c = bool()
    @JvmField val d = bool(); @JvmField val e = bool()
}
object j4_2 { @JvmField val a = bool(); @JvmField val c = MeasurementFlag(0.0); @JvmField val e = long() }
object i3_2 {
    @JvmField val b = long(); @JvmField val m = long(); @JvmField val q = long(); @JvmField val s = long()
    @JvmField val v = long(); @JvmField val B = long(); @JvmField val C = long(); @JvmField val H = long()
    @JvmField val N = long(); @JvmField val O = long(); @JvmField val T = long(); @JvmField val U = long()
    @JvmField val W = long(); @JvmField val Z = long(); @JvmField val b0 = long()
    @JvmField val g = MeasurementFlag(null); @JvmField val I = MeasurementFlag(null); @JvmField val J = MeasurementFlag("")
}

/** A flag group's holder: b is the one instance, and get() hands out its group. */
class b4_2 { fun get() = d4_2; companion object { @JvmField val b = b4_2() } }
class c4 { fun get() = e4_2; companion object { @JvmField val b = c4() } }
class f3_2 { fun get() = h3_2; companion object { @JvmField val b = f3_2() } }
class g3_2 { fun get() = i3_2; companion object { @JvmField val b = g3_2() } }
class h4_2 { fun get() = j4_2; companion object { @JvmField val b = h4_2() } }
class i4_2 { fun get() = k4_2; companion object { @JvmField val b = i4_2() } }
class n4_2 { fun get() = p4_2; companion object { @JvmField val b = n4_2() } }
class o4_2 { fun get() = q4_2; companion object { @JvmField val b = o4_2() } }
class r3_2 { fun get() = t3_2; companion object { @JvmField val b = r3_2() } }
class t4_2 { fun get() = v4_2; companion object { @JvmField val b = t4_2() } }
class u4_2 { fun get() = w4; companion object { @JvmField val b = u4_2() } }
class x3_2 { fun get() = z3_2; companion object { @JvmField val b = x3_2() } }
class y3_2 { fun get() = A3_2; companion object { @JvmField val b = y3_2() } }
class F4_2 { fun get() = G4_2; companion object { @JvmField val b = F4_2() } }
