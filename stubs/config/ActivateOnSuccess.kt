// Stands in for Firebase Remote Config's fetch-and-activate step (no registry serves Firebase at the
// versions tried), under the name the sources give it: after a successful fetch, activate.
package config

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import remoteconfig.RemoteConfigClient

class ActivateOnSuccess(private val remoteConfig: RemoteConfigClient) : SuccessContinuation<Any?, Boolean> {
    override fun then(result: Any?): Task<Boolean> = remoteConfig.activate()
}
