// Stands in for the Datadog Android SDK's file persistence configuration (its internal class a7.d_2),
// which no registry serves: only the time a batch file stays open for writing ([a], ms).
package a7

class d_2(@JvmField val a: Long)
