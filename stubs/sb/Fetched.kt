// Stands in for Firebase Remote Config's fetch results (no registry serves Firebase at the versions
// tried), under the obfuscated names the sources give them; the sources only cast to them. g_2 is the
// fetch response, holding the configuration fetched (null when none) and its status (0 new configs
// fetched, 1 none newer, 2 answered from local storage).
package sb

class f_2

class g_2(@JvmField val fetchedConfigs: Any? = null, @JvmField val status: Int = 2) {
    val body: Any? get() = fetchedConfigs
}
