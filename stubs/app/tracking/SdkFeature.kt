// Stands in for a tracking SDK's feature interface, which no registry serves under this name; the merged
// app.tracking.TrackingHelper implements it. Only the members it implements.
package app.tracking

import android.content.Context
import sdk.SdkCore
import serialization.EventSerializer

/** A feature of a tracking SDK: told when it is set up and when the SDK starts; gives its events' serializer. */
interface SdkFeature {
    fun onSetup(context: Context?)

    fun onSdkInit(sdkCore: SdkCore, context: Context)

    fun createEventSerializer(): EventSerializer
}
