package overviewactions

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Shares an overview as text: its title, then one line per item. */
object OverviewLauncher {
    @JvmStatic
    fun launch(launcher: ActivityResultLauncher<Intent>, context: Context, title: String, items: List<String>) {
        val text = (listOf(title) + items).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        launcher.launch(Intent.createChooser(send, title))
    }
}
