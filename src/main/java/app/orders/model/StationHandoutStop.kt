/*
 * Names a stop by name and uuid; both are vars, so equality and hash change if either is
 * reassigned.
 */
package app.orders.model

data class StationHandoutStop(
    var name: String,
    var uuid: String,
)
