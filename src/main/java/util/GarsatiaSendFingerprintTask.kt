/*
 * Describes a WorkManager job that passes fingerprint events to GarsatiaFingerprintWorker. It
 * supplies the API request, the input data, the worker class, a fixed work name and the
 * constraints the work runs under.
 */
package util

import android.content.Context
import android.os.Build
import com.garsatia.core.model.Events
import com.garsatia.core.repository.GarsatiaFingerprintWorker
import network.ApiCall
import androidx.work.Data
import androidx.work.Constraints
import androidx.work.NetworkType
import hash.HashUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import androidx.work.WorkerParameters as WorkerParams

class GarsatiaSendFingerprintTask(
    context: Context,
    val apiKey: String?,
    workerParams: WorkerParams?
) : RemainingCapacity(context, apiKey, workerParams) {

    /**
     * The key is sent with a "token " prefix, so key abc becomes "token abc".
     */
    override fun createRequest(): ApiCall =
        HashUtils.createCall(client, "token $apiKey", events)

    override fun buildInputData(): Data {
        val map = HashMap<String, Any?>()
        map["Api"] = apiKey
        // The nullable serializer lets absent events encode as JSON null instead of failing.
        map["Payload"] = Json.Default
            .encodeToString(Events.serializer().nullable, events)
        val data = Data(map)

        // Serializing once makes WorkManager throw here if the data exceeds its size limit; the
        // bytes are not kept.
        Data.toByteArrayInternal(data)
        return data
    }

    override fun getWorkerClass(): Class<*> = GarsatiaFingerprintWorker::class.java
    /**
     * A fixed name, so every instance reports the same work name.
     */
    override fun getWorkName(): String = "GarsatiaSendFingerprint"

    // Only a connected network is required; all other constraints keep their defaults.
    override fun getConstraints(): Constraints {
        val contentUriTriggers = LinkedHashSet<Constraints.ContentUriTrigger>()
        // After the network type come four false requirements and two -1 trigger delays meaning
        // unset; content URI triggers exist only from API 24, hence the version check, and the set
        // passed is always empty.
        return Constraints(
            NetworkType.CONNECTED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            if (Build.VERSION.SDK_INT >= 24) contentUriTriggers.toSet() else emptySet()
        )
    }
}
