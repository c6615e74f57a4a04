package app.surveys

import app.platform.NetworkStateProvider
import app.survey.SurveySyncManager
import app.yc.TalsanoStorage
import com.talsano.surveys.infrastructure.network.HttpException
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends the queued seen events and answers when the network comes back (source NETWORK) or the
 * store changes (the other sources), while the device is online and no send is running.
 */
class SurveySyncCallback(private val manager: SurveySyncManager, private val source: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (source == NETWORK && value != true) return
        if (!(manager.networkStateProvider as NetworkStateProvider).isConnected()) return
        val running = manager.isSynchronizing as AtomicBoolean
        if (!running.compareAndSet(false, true)) return
        (manager.stateMachines as CoroutineScope).launch {
            try {
                val pending = (manager.dataSource as TalsanoStorage).surveyHelper
                for (event in pending.loadSeenEvents()) {
                    try {
                        SurveySyncManager.sendSurveySeen(manager, event)
                    } catch (e: HttpException) {
                        // sendSurveySeen already kept or dropped it; go on with the next one
                    }
                }
                for (answer in pending.loadAnswersToSend()) {
                    try {
                        SurveySyncManager.sendAnswer(manager, answer)
                    } catch (e: HttpException) {
                    }
                }
            } catch (e: IOException) {
                // offline again: what is left stays queued for the next change
            } finally {
                running.set(false)
            }
        }
    }

    companion object {
        const val NETWORK = 0
    }
}
