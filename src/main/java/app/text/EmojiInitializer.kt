/*
 * Loads EmojiCompat metadata on a single background thread named EmojiCompatInitializer. The pool
 * has zero core threads, at most one thread and a 15-second keep-alive, so the thread ends once it
 * has been idle. load hands this loader, the callback and the executor itself to InitRunnable.
 */
package app.text

import android.content.Context
import android.content.res.Configuration
import tasks.InitRunnable
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoader as Initializer
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback as LoadCallback
import emoji.NamedThreadFactory
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class EmojiInitializer(context: Context, mode: Int) : Initializer {

    // Mode 1 keeps the application context; any other mode keeps the given context.
    val context: Context = when (mode) {
        1 -> context.applicationContext
        else -> context
    }

    override fun load(callback: LoadCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
        val threadPoolExecutor = ThreadPoolExecutor(
            0, 1, 15, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory
        )
        // With core timeout allowed, even a core thread would not keep the executor alive after
        // work stops.
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // 12 selects which task InitRunnable performs
        threadPoolExecutor.execute(InitRunnable(this, callback, threadPoolExecutor, 12))
    }

    /**
     * This is true for any keyboard value other than KEYBOARD_NOKEYS, so KEYBOARD_UNDEFINED also
     * counts as a hardware keyboard.
     */
    fun hasHardwareKeyboard() = context.resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS

}
