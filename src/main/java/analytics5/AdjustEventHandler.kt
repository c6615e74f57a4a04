/*
 * Holds two untyped values whose meaning depends on the constructor used, and acts either as a
 * writer of serialized elements or as a resolver of event keys. The serializer-and-logger pair
 * feeds a, the event-name-and-settings pair feeds resolve, and the task-and-dispatcher pair is
 * only stored. Each method casts the fields to the types its own constructor stored, so calling it
 * on an instance built another way throws ClassCastException.
 */
package analytics5

import A7.l_2
import app.analytics.adjust.AdjustEventTracker as AdjustTracker
import com.google.android.gms.tasks.Task as BackgroundTask
import com.datadog.android.core.persistence.Serializer as t_2
import com.datadog.android.core.persistence.serializeToByteArray
import kotlinx.coroutines.Dispatchers
import app.logging.Logger
import app.settings3.SettingsVariant
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver

class AdjustEventHandler : KeyResolver, M6.a_2<l_2> {

    val subject: Any
    val dependency: Any

    constructor(serializer: t_2<l_2>, internalLogger: I6.d_2) {
        subject = serializer
        dependency = internalLogger
    }

    constructor(adjustEventName: String, tokenProvider: SettingsVariant) {
        subject = adjustEventName
        dependency = tokenProvider
    }

    constructor(task: BackgroundTask<*>) {
        // static read kept for class initialisation
        Dispatchers.Default
        val coroutineDispatcher = Dispatchers.IO
        subject = task
        dependency = coroutineDispatcher
    }

    /**
     * A null result from serializeToByteArray returns false before the lock is taken, and nothing
     * is written.
     */
    override fun a(writer: M6.b_2, element: l_2, eventType: M6.c_2): Boolean {
        @Suppress("UNCHECKED_CAST")
        val bytes = (subject as t_2<l_2>).serializeToByteArray(element, dependency as I6.d_2) ?: return false
        // Locking on this instance means only one thread per handler calls writer.a at a time.
        return synchronized(this) {
            writer.a(M6.f_2(bytes, M6.f_2.c), eventType)
        }
    }

    override fun resolve(tracker: ConsentStep): String? {
        // Any tracker other than AdjustTracker gets no key.
        return if (tracker !is AdjustTracker) {
            null
        } else {
            val adjustEventName = subject as String
            val tokenProvider = dependency as SettingsVariant
            // Only these three names resolve to a key; any other name is logged and yields null.
            // SettingsVariant parts A, C and E are the add-to-cart, initiate-checkout and view-content keys.
            when (adjustEventName) {
                "initiate_checkout" -> tokenProvider.partC
                "add_to_cart" -> tokenProvider.partA
                "view_content" -> tokenProvider.partE
                else -> {
                    Logger.log("Dropping unsupported event $adjustEventName")
                    null
                }
            }
        }
    }
}
