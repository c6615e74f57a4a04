/*
 * Removes stale etag directories from the etag store's storage root, keeping only the one named by
 * etagPrefix(); it runs as a suspend function that receives a CoroutineScope.
 */
package caltanex

import app.installment.UiHelpers
import consent.config.ConsentFileStorage
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class EtagCleanupJob(internal val etagStore: EtagStore) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException when fileStorage is not a ConsentFileStorage.
        val internalStorage = etagStore.fileStorage as ConsentFileStorage
        UiHelpers.ensureMainThread()

        // Every entry except the current etag directory gets deleted
        File(internalStorage.rootDirectory(), "").list()?.toList()
            .orEmpty()
            .filter { it != etagStore.etagPrefix() }
            .forEach { directoryToDelete ->
                internalStorage.delete(directoryToDelete)
            }
    }
}
