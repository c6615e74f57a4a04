// Stands in for the Datadog Android SDK's batch removal reason (its internal class Ke.a_2), which no
// registry serves: why a batch file was deleted, named by toString.
package Ke

open class a_2(private val name: String) {
    override fun toString(): String = name
}
