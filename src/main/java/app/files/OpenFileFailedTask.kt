package app.files

import kotlinx.coroutines.CoroutineScope

/** Reports to the screen of [viewModel] that the file could not be opened. */
class OpenFileFailedTask(private val viewModel: FileViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.send(OpenFileFailed)
    }
}
