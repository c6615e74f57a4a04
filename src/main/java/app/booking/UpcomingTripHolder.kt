package app.booking

import app.orders.sync.ReportPipeline

/**
 * Only carries the ReportPipeline; it adds no behaviour.
 */
class UpcomingTripHolder(val upcomingTripStore: ReportPipeline)
