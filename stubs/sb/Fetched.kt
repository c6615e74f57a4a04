// Stands in for Firebase Remote Config's fetch results (no registry serves Firebase at the versions
// tried), under the obfuscated names the sources give them; the sources only cast to them.
package sb

class f_2

class g_2
