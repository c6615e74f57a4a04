package app.telemetry

/**
 * The mobile carrier of an action event's connection; both fields may be unknown. The same type as
 * the RUM events' cellular network, which SdkUtils.parseCellular reads.
 */
typealias ConnectivityCarrier = rumevents.Cellular
