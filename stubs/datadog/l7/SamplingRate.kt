// Stands in for the Datadog Android SDK's metric sampling rates (its internal enum l7.a_2), which no
// registry serves: the percentage of metrics kept.
package l7

enum class a_2(val rate: Float) {
    LOW(1.5f),
}
