// Stands in for an SDK's event sink (not served) under the name the sources give it
// (app.dispatch2.CallbackDispatcher hands it each event record).
package events

import model.EventRecord

fun interface EventSink {
    fun handle(record: EventRecord)
}
