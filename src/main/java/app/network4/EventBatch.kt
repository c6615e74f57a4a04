/*
 * Plain holder of a batch number, a list of event ids and an urgency flag.
 */
package app.network4

class EventBatch(
    @JvmField val batchId: Int, @JvmField val eventIds: ArrayList<*>, @JvmField val isUrgent: Boolean
)
