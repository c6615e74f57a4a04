package app.core.misc

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import de.braberio.notification.data.worker.RegisterNotificationWorker

/**
 * The work request that registers a new push token with the backend: RegisterNotificationWorker
 * reads it as "gcm_token" and runs once a network is connected.
 */
object p_2 {
    @JvmStatic
    fun c(token: String): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<RegisterNotificationWorker>()
            .setInputData(Data.Builder().putString("gcm_token", token).build())
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
}
