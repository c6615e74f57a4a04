/*
 * Handles two kinds of bound-service connection in one ServiceConnection, chosen by the
 * constructor used and stored in connectionKind. For kind 0, the connected binder is wrapped, a
 * session is created with the owning TrampolineTrustedWebActivity's callback and stored on that
 * activity, and a trusted web activity launch intent is then built from that session and started
 * through the activity's result launcher. For kind 1, the binder is resolved to an Install
 * Referrer service interface, and work built from it is handed to the owner's scheduler. A
 * disconnect only logs in both kinds and leaves any stored session on the activity.
 */
package browser.connection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.logging.Logger
import com.google.android.gms.internal.measurement.I_2
import com.google.android.gms.internal.measurement.J_2
import com.google.firebase.messaging.y_2
import de.braberio.hybrid.ui.webbooking.TrampolineTrustedWebActivity
import app.payments.m_2
import theme.R
import app.analytics5.T_2
import app.analytics5.a0_2
import w.c_2
import w.e_2
import java.util.Collections

class ServiceConnectionHandler : ServiceConnection {
    /**
     * Set to 0 by the activity constructor and to 1 by the m_2 constructor; each when treats any
     * value other than 0 like 1.
     */
    @JvmField val connectionKind: Int
    @JvmField val owner: Any
    /**
     * Holds the String passed to the m_2 constructor, while the activity constructor leaves it
     * null, so for kind 0 a caller must assign a Context here before the service connects or the
     * check below throws.
     */
    @JvmField var context: Any? = null

    constructor(owner: m_2, context: String) {
        connectionKind = 1
        this.owner = owner
        this.context = context
    }

    constructor(owner: TrampolineTrustedWebActivity) {
        connectionKind = 0
        this.owner = owner
    }

    override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
        when (connectionKind) {
            0 -> {
                if (context as Context? == null) {
                    throw IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.")
                }

                val service: e_2? =
                        if (binder == null) {
                            null
                        } else {
                            // Standard Binder lookup: a binder from the same process can return
                            // its local implementation directly, and otherwise the binder is kept
                            // in a new c_2 so calls go across the process boundary.
                            val localInterface = binder.queryLocalInterface(e_2.d)
                            if (localInterface != null && localInterface is e_2) {
                                localInterface
                            } else {
                                val proxy = c_2()
                                proxy.g = binder
                                proxy
                            }
                        }

                Logger.log("onCustomTabsServiceConnected $name")
                // A RemoteException from P is swallowed so that session creation is still tried.
                try {
                    (service as c_2).P()
                } catch (exception: RemoteException) {
                    // Ignore.
                }

                val activity = owner as TrampolineTrustedWebActivity
                val sessionCallback = Q.c_2(activity.callback)
                val session =
                        try {
                            // A false result from c or a RemoteException both leave the session
                            // null instead of propagating.
                            if ((service as c_2).c(sessionCallback)) {
                                y_2(service, sessionCallback, name)
                            } else {
                                null
                            }
                        } catch (exception: RemoteException) {
                            null
                        }
                // The session is stored on the activity even when null, so the field is
                // overwritten before the failure check below.
                activity.messagingClient = session

                if (session == null) {
                    throw IllegalStateException(
                            "The service failed to respond (threw a RemoteException)"
                    )
                }
                // Fails if the configuration provider has not been injected yet.
                activity.configurationProvider
                // ORing with 0xff000000 forces full alpha, so a resource colour of 0x00123456
                // becomes 0xFF123456 and the toolbar colour is always opaque.
                val toolbarColor = ContextCompat.getColor(activity, R.color.flix_status_bar) or 0xff000000.toInt()
                val uri = activity.uri

                val intentBuilder = CustomTabsIntent.Builder()
                val colorBundle = Bundle()
                colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
                intentBuilder.e = colorBundle
                // Only scheme and host are kept, so any port, path or query of the activity's uri
                // is not part of the trusted origin.
                val trustedOrigins = listOf("${uri.scheme}://${uri.host}")

                // Reads back the session stored above; the null check before guarantees it is set
                // here.
                val currentSession = activity.messagingClient!!
                // The builder's intent is targeted at the package of the session's ComponentName
                // and carries the session binder, so the launch is tied to the connected service.
                val sessionIntent = intentBuilder.b as Intent
                sessionIntent.setPackage((currentSession.e as ComponentName).packageName)
                val sessionBinder = currentSession.d as Q.c_2
                val sessionBundle = Bundle()
                sessionBundle.putBinder("android.support.customtabs.extra.SESSION", sessionBinder)
                sessionIntent.putExtras(sessionBundle)

                // Data, the trusted-web-activity flag, the extra origins, display mode and
                // orientation are added after build(), on the built intent, before it is launched
                // with no options.
                val launchIntent = intentBuilder.build().intent
                launchIntent.data = uri
                launchIntent.putExtra("android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY", true)
                launchIntent.putExtra("android.support.customtabs.extra.ADDITIONAL_TRUSTED_ORIGINS", ArrayList(trustedOrigins))
                Collections.emptyList<Any>()
                val displayModeBundle = Bundle()
                displayModeBundle.putInt("androidx.browser.trusted.displaymode.KEY_ID", 0)
                launchIntent.putExtra("androidx.browser.trusted.extra.DISPLAY_MODE", displayModeBundle)
                launchIntent.putExtra("androidx.browser.trusted.extra.SCREEN_ORIENTATION", 0)
                activity.activityResultLauncher.launch(launchIntent, null)
                return
            }
            else -> {
                val referrerClient = owner as m_2
                // A null binder is only logged, so nothing is scheduled and the connection stays
                // bound.
                if (binder == null) {
                    val log = (referrerClient.b as a0_2).i
                    a0_2.f(log)
                    log.j.i("Install Referrer connection returned with null binder")
                } else {
                    try {
                        // A local I_2 is used directly; otherwise, including when no local
                        // interface exists, the binder is wrapped in a J_2 with the same
                        // descriptor.
                        val localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService")
                        val referrerService: I_2? =
                                if (localInterface is I_2) {
                                    localInterface
                                } else {
                                    J_2(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 0)
                                }
                        if (referrerService == null) {
                            val log = (referrerClient.b as a0_2).i
                            a0_2.f(log)
                            log.j.i("Install Referrer Service implementation was not found")
                        } else {
                            val log = (referrerClient.b as a0_2).i
                            a0_2.f(log)
                            log.o.i("Install Referrer Service connected")
                            val scheduler = (referrerClient.b as a0_2).j
                            a0_2.f(scheduler)
                            // This handler is passed twice into T_2 along with the resolved
                            // service, and the scheduler runs it instead of this callback.
                            scheduler.e1(T_2(this, referrerService, this))
                        }
                    } catch (exception: RuntimeException) {
                        val log = (referrerClient.b as a0_2).i
                        a0_2.f(log)
                        log.j.j("Exception occurred while calling Install Referrer API", exception)
                    }
                }
                return
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        when (connectionKind) {
            0 -> {
                // Only logs; the session stored on the activity is not cleared.
                Logger.log("onServiceDisconnected $name")
                return
            }
            else -> {
                val log = ((owner as m_2).b as a0_2).i
                a0_2.f(log)
                log.o.i("Install Referrer Service disconnected")
                return
            }
        }
    }
}
