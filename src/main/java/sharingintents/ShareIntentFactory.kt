package sharingintents

import android.content.Context
import android.content.Intent

/** Builds the share sheet intent for a text; it can be started from [context] (a new task). */
class ShareIntentFactory(val context: Context) {
    fun create(text: String, title: CharSequence?): Intent {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        return Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
