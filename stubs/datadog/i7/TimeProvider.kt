// Stands in for the Datadog Android SDK's time provider (its internal interface i7.b_2), which no
// registry serves: the device time in milliseconds (b).
package i7

interface b_2 {
    fun b(): Long
}
