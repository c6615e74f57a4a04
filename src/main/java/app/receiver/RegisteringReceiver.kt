package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import java.util.concurrent.atomic.AtomicBoolean

/** Base class that simplifies registering of broadcast receivers. */
abstract class RegisteringReceiver : BroadcastReceiver() {

    /** Set once this receiver has been registered. */
    val registered = AtomicBoolean()

    /**
     * Registers this receiver and marks it as registered.
     *
     * @param context The context to use when registering the receiver
     * @param filter The filter to use when registering the receiver
     *
     * @return The intent returned by the registration call
     */
    fun register(context: Context, filter: IntentFilter): Intent? {
        // Both calls return what the registration returns, which [register] passes back unchanged.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidx.core.content.ContextCompat.registerReceiver(context, this, filter, androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            androidx.core.content.ContextCompat.registerReceiver(context, this, filter, androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            // Below API 26 the plain Context call is used; it returns the first sticky intent
            // matching filter, or null.
            context.registerReceiver(this, filter)
        }
        // The flag is set only after the registration call returns, so a call that throws leaves
        // [registered] false.
        registered.set(true)
        return result
    }
}
