// Stands in for an outside SDK's opened-connection holder (package http), which no registry serves
// under this name: app.tracking.TrackingHelper.openGetConnection returns it. Keeps the connection.
package http

import java.net.HttpURLConnection

/** An opened HTTP connection and the kind of request it was opened for (1: GET). */
class HttpConnection(val kind: Int, val connection: HttpURLConnection)
