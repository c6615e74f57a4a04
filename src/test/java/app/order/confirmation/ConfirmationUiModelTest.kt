/*
 * Builds ConfirmationUiModel with an unconfined coroutine scope and the application context, calls
 * copyToClipboard, and reads the text back from the system ClipboardManager.
 * Dispatchers.Unconfined runs launched work on the calling thread until its first suspension, so
 * the test reads the clip only after copyToClipboard has returned.
 */
package app.order.confirmation

import android.content.ClipboardManager
import app.core3.AppContextHolder
import de.braberio.backend.BackendRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The booking number row of the manage booking page: a tap copies the order reference. */
@RunWith(RobolectricTestRunner::class)
class ConfirmationUiModelTest {

    @get:Rule
    val server = BackendRule()

    @Test
    fun tappingTheOrderReferenceCopiesItToTheClipboard() {
        val app = RuntimeEnvironment.getApplication()
        val model = ConfirmationUiModel(CoroutineScope(Dispatchers.Unconfined), AppContextHolder(app))

        model.copyToClipboard("ABC123")

        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // Each step of the read is null-safe, so a missing clip fails as a mismatch against null
        // rather than with an exception.
        assertEquals("ABC123", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }
}
