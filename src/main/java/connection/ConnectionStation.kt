/*
 * Describes one station of a city by its name, uid and slug.
 */
package connection

data class ConnectionStation(
        val name: String,
        val uid: String,
        val slug: String,
)
