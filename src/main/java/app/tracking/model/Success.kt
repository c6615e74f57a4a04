/*
 * Successful TrackingResult variant that carries its ElnoViaInfo.
 */
package app.tracking.model

data class Success(
    val trackingInfo: ElnoViaInfo
) : TrackingResult()
