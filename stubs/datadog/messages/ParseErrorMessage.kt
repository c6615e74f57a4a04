// Stands in for the Datadog Android SDK's log message of an event source it does not know (no registry
// serves the SDK), under the name the sources give it: [kind] tells which event's source was read
// (9 a view event's, 10 another event's); the message is the same for both.
package messages

class ParseErrorMessage(private val source: String, private val kind: Int) : () -> String {
    override fun invoke(): String = "You are using an unknown source $source for your events"
}
