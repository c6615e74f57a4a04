// Stands in for a record model of an outside SDK (a recorded view) that app.checkout5's CheckoutMapper writes as
// JSON, under the name the sources give it; no registry serves it. Only the fields it reads.
package app.view.model

/** A recorded view: its id and the version of the document it belongs to. */
class ViewRecord(
    @JvmField val viewId: String,
    @JvmField val documentVersion: Long,
)
