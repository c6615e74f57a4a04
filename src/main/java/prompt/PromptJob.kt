package prompt

import androidx.lifecycle.ViewModelProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Requests Play's in-app review for [fragment] and launches it once the request succeeds; a failed
 * request leaves the user alone. The fragment's PromptViewModel records that it was shown.
 */
class PromptJob(
    val fragment: PromptFragment,
    val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = fragment.reviewManager
        manager.requestReviewFlow().addOnSuccessListener { reviewInfo ->
            val activity = fragment.activity ?: return@addOnSuccessListener
            manager.launchReviewFlow(activity, reviewInfo)
            ViewModelProvider(fragment)[PromptViewModel::class.java].shown = true
        }
    }
}
