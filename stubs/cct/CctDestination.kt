// Stands in for Google's data transport library (the runtime that Crashlytics hands its reports to),
// which no registry serves, under the names the sources give it. Nothing leaves the device: each
// transport keeps what it was given to send.
package cct

/** Where a transport's events would go: an endpoint and its key. */
class CctDestination(val endpoint: String, val apiKey: String?)
