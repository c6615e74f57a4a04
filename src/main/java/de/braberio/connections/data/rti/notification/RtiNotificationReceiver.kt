/*
 * Receives a broadcast that carries trip details in a bundle and schedules a network-bound
 * background job that checks ride tracking status for that trip. Dependencies are injected on each
 * onReceive before any field is used. The parcelable metadata is turned into a string so it can
 * travel in the work input data.
 */
package de.braberio.connections.data.rti.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import compat.getBundleParcelable
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import de.braberio.connections.data.rti.entity.ParcelableTripMetadata
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.logging.Logger
import serialization.SerializeTripMetaData

internal class RtiNotificationReceiver : BroadcastReceiver(), HasAndroidInjector {

    companion object {
        const val defaultFlags = 0
    }

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var serializeTripMetaData: SerializeTripMetaData

    /**
     * Injection must come first, because workManager and serializeTripMetaData are lateinit and
     * would throw if read before it.
     */
    override fun onReceive(context: Context, intent: Intent) {
        injectReceiver(context, intent)
        val bundle = intent.getBundleExtra("trip_metadata_bundle")
        val orderUid = bundle?.getString("order_uid")
        val tripUid = bundle?.getString("trip_uid")
        val tripMetaData = bundle?.getBundleParcelable(
            "trip_metadata",
            ParcelableTripMetadata::class.java
        )
        // If any of the three values is missing, the receiver logs the problem and returns without
        // scheduling any work.
        if (orderUid == null || tripUid == null || tripMetaData == null) {
            Logger.logError(IllegalArgumentException("trip details data cannot be null"))
            return
        }
        // Work is unique per intent data, and REPLACE cancels pending work for the same data in
        // favour of this request. A null data becomes the text "null", so all such intents share
        // one name. A retried job waits 5, 10, then 15 minutes and so on, because linear backoff
        // grows by 5 minutes per attempt.
        workManager.enqueueUniqueWork(
            "rti_status_work_" + intent.data,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(RtiStatusWorker::class.java)
                .setInputData(
                    workDataOf(
                        "order_uid" to orderUid,
                        "trip_uid" to tripUid,
                        "trip_metadata" to serializeTripMetaData.deserializer.serialize(
                            ParcelableTripMetadata::class.java,
                            tripMetaData
                        )
                    )
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
                .build()

        )
    }

    /**
     * The intent argument is not used. Only the receiver and the context go to AndroidInjection.
     */
    fun injectReceiver(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
