// Stand-in for the Datadog SDK's log message builders under the name the sources give them
// (app.attributes.EntryMessage): the text logged when an attribute of [entry] can't be written.
package app.attributes

class EntryMessage(private val entry: Map.Entry<String, Any?>, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        2 -> "Error converting value for key ${entry.key} to meta string, it will be dropped."
        else -> "Error converting value for key ${entry.key}, it will be dropped."
    }
}
