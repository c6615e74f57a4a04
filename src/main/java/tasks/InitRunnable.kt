package tasks

import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.metadataLoaderOf
import app.text.EmojiInitializer
import java.util.concurrent.ThreadPoolExecutor

/**
 * Kind 12: loads the emoji metadata for [loader] on [executor]. The downloadable emoji font
 * configuration of the device is looked up, its loader runs on the same executor, and the result
 * goes to [callback]; the executor is shut down once the load has succeeded or failed.
 */
class InitRunnable(
    private val loader: EmojiInitializer,
    private val callback: EmojiCompat.MetadataRepoLoaderCallback,
    private val executor: ThreadPoolExecutor,
    val kind: Int
) : Runnable {

    override fun run() {
        try {
            val config = DefaultEmojiCompatConfig.create(loader.context)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            config.setLoadingExecutor(executor)
            metadataLoaderOf(config).load(object : EmojiCompat.MetadataRepoLoaderCallback() {
                override fun onLoaded(metadataRepo: MetadataRepo) {
                    try {
                        callback.onLoaded(metadataRepo)
                    } finally {
                        executor.shutdown()
                    }
                }

                override fun onFailed(throwable: Throwable?) {
                    try {
                        callback.onFailed(throwable)
                    } finally {
                        executor.shutdown()
                    }
                }
            })
        } catch (t: Throwable) {
            callback.onFailed(t)
            executor.shutdown()
        }
    }
}
