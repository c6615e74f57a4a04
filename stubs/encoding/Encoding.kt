// Stands in for Google's data transport library (the runtime that Crashlytics hands its reports to),
// which no registry serves, under the names the sources give it. Nothing leaves the device: each
// transport keeps what it was given to send.
package encoding

/** The format a transport's events are written in, such as "json". */
data class Encoding(val name: String)
