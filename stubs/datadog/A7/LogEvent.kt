// Stands in for the Datadog Android SDK's log event model (its package A7), which no registry serves;
// the sources only hand it to a serializer.
package A7

class l_2
