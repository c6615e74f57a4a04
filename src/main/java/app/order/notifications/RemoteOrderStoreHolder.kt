package app.order.notifications

import app.orders.sync.ExtendedReportPipeline

/**
 * Helper wrapper around the remote order store, [ExtendedReportPipeline]
 */
class RemoteOrderStoreHolder(
    val remoteOrderStore: ExtendedReportPipeline
)
