/*
 * Holds counts of direct and interconnecting links between two station uids.
 */
package app.travel

data class Connection(
    val fromUid: String,
    val toUid: String,
    val numDirect: Int,
    val numInterconnection: Int
)
