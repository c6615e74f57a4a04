// Stands in for Firebase Remote Config's fetch results (no registry serves Firebase at the versions
// tried), under the obfuscated names the sources give them; the sources only cast to them. g_2 is the
// fetch response, holding the configuration fetched (null when none).
package sb

class f_2

class g_2(@JvmField val fetchedConfigs: Any? = null)
