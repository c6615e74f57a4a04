// Stands in for Firebase Crashlytics' settings (no registry serves Crashlytics), under the obfuscated
// names the sources give them: c_2 the settings, which hold until [c_2.a]; b_2 the feature flags.
package Va

import A9.p_2

/** Which crash data is collected: reports, ANRs and build ids. */
class b_2(@JvmField val a: Boolean, @JvmField val b: Boolean, @JvmField val c: Boolean)

class c_2(
    @JvmField val a: Long,
    @JvmField val b: p_2,
    @JvmField val c: b_2,
    @JvmField val d: Double,
    @JvmField val e: Double,
    @JvmField val f: Int,
)
