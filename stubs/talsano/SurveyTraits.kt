// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// its provider of the user traits changed since the last send, under the obfuscated name the merged
// sources give it.
package Z7

class c_2 {
    /** The traits changed since the last send; none here. */
    fun changedTraits(): Map<String, String> = emptyMap()
}
