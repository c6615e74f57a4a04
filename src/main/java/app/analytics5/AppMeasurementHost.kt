package app.analytics5

import analytics2.EventLogger
import android.content.Context
import android.os.Bundle
import app.checkout.adapters.CheckoutAdapter
import java.util.concurrent.atomic.AtomicInteger
import services.FrameComponent
import services.PrimaryComponent
import services.ServiceDescriptor
import com.google.android.gms.common.util.Clock
import com.google.android.gms.common.util.DefaultClock

/**
 * Stands in for the Firebase measurement engine's hub (play-services-measurement, which no registry
 * serves): the services its components share (app.shimmer.attrs.TaggedHolder's ServiceContext
 * members) and the count of components made and initialized (InitializableComponent). It holds the
 * app's storage and logger, so it stays with the app's sources.
 */
class AppMeasurementHost(
    @JvmField val context: Context,
    @JvmField val storage: CheckoutAdapter,
    @JvmField val logger: EventLogger,
) {
    @JvmField val descriptor = ServiceDescriptor()
    @JvmField val primaryHolder = PrimaryComponent()
    @JvmField val frameLayout = FrameComponent()
    @JvmField val executor = TaskExecutor()
    @JvmField val clock: Clock = DefaultClock.getInstance()
    @JvmField var componentCount = 0
    @JvmField val initializedCount = AtomicInteger()

    /** The events logged on the measurement side, kept in memory: nothing is sent. */
    @JvmField val loggedEvents: MutableList<LoggedEvent> = java.util.Collections.synchronizedList(ArrayList())

    class LoggedEvent(@JvmField val origin: String, @JvmField val name: String, @JvmField val params: Bundle?, @JvmField val timestampMillis: Long)

    fun logEvent(origin: String, name: String, params: Bundle?, sendToDefault: Boolean, checkOrigin: Boolean, timestampMillis: Long) {
        loggedEvents.add(LoggedEvent(origin, name, params, timestampMillis))
    }

    companion object {
        /** Throws when a component was not made. */
        @JvmStatic fun checkComponent(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }

        /** Throws when the logger was not made. */
        @JvmStatic fun checkInitialized(logger: Any?) {
            if (logger == null) throw IllegalStateException("Component not created")
        }

        /** Throws when a service was not made. */
        @JvmStatic fun checkService(service: Any?) {
            if (service == null) throw IllegalStateException("Component not created")
        }
    }
}
