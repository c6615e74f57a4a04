// Stands in for Firebase Crashlytics' clock (no registry serves Crashlytics), under the obfuscated name
// the sources give it: the wall clock the settings are dated by.
package s4

open class k_2 {
    open fun a(): Long = System.currentTimeMillis()
}
