package resultsheet

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

/**
 * The results sheet's state: [status] is the job of the last load (a finished job at the start), so
 * a new load starts only when none is running.
 */
class ResultsSheetViewModel : ViewModel() {
    var status: Job = Job().apply { complete() }
    val loading = ObservableBoolean(false)
}

/**
 * One load of the results sheet, started when the sheet is hidden: it marks the sheet as loading
 * while it runs and records itself as the view model's [ResultsSheetViewModel.status].
 */
class ResultsSheetJob(
    val viewModel: ResultsSheetViewModel,
    val hasSearched: Boolean,
    val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.coroutineContext[Job]?.let { viewModel.status = it }
        viewModel.loading.set(hasSearched)
        viewModel.loading.set(false)
    }
}
