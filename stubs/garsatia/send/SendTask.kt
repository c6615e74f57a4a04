// Stands in for the Garsatia SDK's upload task base (com.garsatia, not in the sources), under the name the
// merged sources give it (util.RemainingCapacity, the base of util.GarsatiaSendFingerprintTask): a WorkManager
// request of the subclass's worker, input data, constraints and unique name; the worker sends the events again
// through the subclass's request.
package util

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.garsatia.core.GarsatiaSDK
import com.garsatia.core.model.Events
import com.garsatia.core.network.GarsatiaApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import network.ApiCall

abstract class RemainingCapacity(
    private val context: Context,
    apiKey: String?,
    workerParams: WorkerParameters?,
) {
    /** Garsatia's servers, as the stand-in has them. */
    protected val client: GarsatiaApi = GarsatiaApi

    /** In the worker, the events its input carries; else those of the SDK's device and customer now. */
    protected val events: Events? = if (workerParams != null) {
        workerParams.inputData.getString("Payload")?.let { Json.decodeFromString(Events.serializer().nullable, it) }
    } else {
        GarsatiaSDK.getSharedInstance()?.let { Events(it.getDeviceId(), it.customerId, "fingerprint") }
    }

    abstract fun createRequest(): ApiCall
    abstract fun buildInputData(): Data
    abstract fun getWorkerClass(): Class<*>
    abstract fun getWorkName(): String
    abstract fun getConstraints(): Constraints

    /** Hands the upload to WorkManager; a newer one replaces one still waiting. */
    fun enqueue() {
        @Suppress("UNCHECKED_CAST")
        val request = OneTimeWorkRequest.Builder(getWorkerClass() as Class<out ListenableWorker>)
            .setInputData(buildInputData())
            .setConstraints(getConstraints())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(getWorkName(), ExistingWorkPolicy.REPLACE, request)
    }

    /** Sends the events; true once the servers took them. */
    fun send(): Boolean = createRequest().execute()
}
