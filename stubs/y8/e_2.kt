// Stands in for Firebase's component provider (com.google.firebase.inject.Provider; no registry serves
// Firebase at the versions tried), under the obfuscated name the sources give it: hands out a component.
package y8

interface e_2 {
    fun get(): Any
}
