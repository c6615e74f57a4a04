// Stands in for Firebase's user agent publisher (no registry serves Firebase at the versions tried),
// under the obfuscated names the sources give it: a_2 a library's name and version, c_2 the registry of
// the versions libraries registered globally ([c_2.c] the process's one), b_2 the publisher that joins
// both into the user agent string.
package qb

class a_2(@JvmField val name: String, @JvmField val version: String)

class c_2(@Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField val versions: MutableSet<a_2> = java.util.Collections.synchronizedSet(LinkedHashSet())

    companion object {
        @JvmField @Volatile var c: c_2? = null
    }
}

class b_2(private val libraries: Set<a_2>, private val registrar: c_2?) {
    fun getUserAgent(): String =
        (libraries + (registrar?.versions?.toList() ?: emptyList())).joinToString(" ") { it.name + "/" + it.version }
}
