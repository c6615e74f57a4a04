// Stands in for the Datadog Android SDK's upload configuration (its internal class S6.a_2), which no
// registry serves: only the shortest ([c]) and longest ([d]) delay between uploads, in ms.
package S6

class a_2(@JvmField val c: Long, @JvmField val d: Long)
