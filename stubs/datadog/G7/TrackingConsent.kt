// Stands in for the Datadog Android SDK's tracking consent (its class G7.a_2), which no registry serves.
package G7

enum class a_2 { GRANTED, NOT_GRANTED, PENDING }
