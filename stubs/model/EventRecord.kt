// Stands in for an SDK's recorded event (not served) under the name the sources give it
// (app.dispatch2.CallbackDispatcher hands it to an events.EventSink).
package model

class EventRecord(val name: String, val attributes: Map<String, Any?> = emptyMap())
