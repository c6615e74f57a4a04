// Stands in for Google's data transport library (com.google.android.datatransport), which no registry
// serves: the service whose manifest meta-data names the transport backends ("backend:<name>").
package com.google.android.datatransport.runtime.backends

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Never bound; it exists so that its meta-data can be read. */
class TransportBackendDiscovery : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
