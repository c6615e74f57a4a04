// Stands in for the Datadog Android SDK's upload frequency (its class O6.j_2), which no registry serves:
// the base step of the delay between batch uploads.
package O6

enum class j_2(val baseStepMs: Long) {
    FREQUENT(500L),
    AVERAGE(2000L),
    RARE(5000L),
}
