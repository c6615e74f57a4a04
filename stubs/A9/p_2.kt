// Stands in for Firebase Crashlytics' session settings (no registry serves Crashlytics), under the
// obfuscated name the sources give them: how many custom exception events and complete sessions a
// session keeps.
package A9

class p_2(@JvmField val a: Int, @JvmField val b: Int)
