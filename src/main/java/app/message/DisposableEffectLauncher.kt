/*
 * Collects a message flow while a disposable effect is active and shows each message as a
 * snackbar, adding an action label when the message has a call to action. Invoking it launches
 * collection in the given scope and returns a disposal that cancels that job, so messages stop
 * once the effect leaves composition. Because collectLatest is used, a newer message cancels a
 * snackbar that is still waiting on the previous one.
 */
package app.message

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.booking3.SharedHelpers
import app.booking3.SharedHelpers.Companion.resolve
import app.dispatch5.TaggedDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DisposableEffectLauncher<T : Enum<T>>(private val scope: CoroutineScope, private val messageSource: TaggedDelegate, private val scaffoldState: ScaffoldState, private val context: Context, private val snackbarDuration: SnackbarDuration, private val onActionPerformed: ((T) -> Unit)?) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val job: Job = scope.launch { var flow = messageSource.second as Flow<Attribute<T>>
            flow.collectLatest { attribute ->
                when (attribute)  {
                    is MessageWithoutCta<*> -> {
                        scaffoldState.snackbarHostState.showSnackbar(message= attribute.message.resolve(context), actionLabel= null, duration = snackbarDuration)
                    }
                    is MessageWithCta<*> -> {
                        val disposableEffectResult = scaffoldState.snackbarHostState.showSnackbar(message = attribute.message.resolve(context), actionLabel = attribute.cta.resolve(context), duration = snackbarDuration)
                        when (disposableEffectResult) {
                            // The callback runs only when one was given and the message carries a
                            // non-null type; a dismissed snackbar just ends handling of that
                            // message.
                            SnackbarResult.ActionPerformed -> if(onActionPerformed != null) {(attribute.type as? T)?.let { onActionPerformed(it) }}
                            SnackbarResult.Dismissed -> return@collectLatest
                        }

                    }
                }
            }
        }
        return disposableEffectScope.onDispose { job.cancel() }
    }
}
