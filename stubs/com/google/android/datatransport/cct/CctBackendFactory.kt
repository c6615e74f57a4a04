// Stands in for Google's data transport library (com.google.android.datatransport), which no registry
// serves: the backend factory class that the backend registry loads by name (app.core.misc.TaggedHolder).
package com.google.android.datatransport.cct

/** The factory of the transport backend that talks to the Clearcut endpoint; made by its no-argument constructor. */
open class CctBackendFactory
