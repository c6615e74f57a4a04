/*
 * Bundles four values into one posted Runnable and, when run, performs the action that kind
 * selects. The actions are: set a TextView typeface, call N on a BottomSheetBehavior, handle a
 * navigation event, finish or retry a swipe, pass an Intent to an IntentHandler, or post a
 * foreground-service notification. The constructors only fix the argument order. run() casts
 * target and payload to the types its branch expects, so a mismatched pair throws
 * ClassCastException. Branch 3 can re-post this same instance, so one runnable may run many times.
 */
package app.support

import android.app.Notification
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.H_2
import androidx.recyclerview.widget.M_2
import androidx.work.impl.foreground.SystemForegroundService
import app.logging.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.braberio.hybrid.ui.webbooking.TrampolineTrustedWebActivity
import intents.IntentHandler
import tabs.SessionCallbackStub
import tabservice.TabService
import tabservice.TabServiceProxy

/** Runnable that performs one of several posted actions, chosen by [kind]. */
class DispatchRunnable : Runnable {
    /**
     * Values 0 to 4 select a branch in run(), and any other value falls through to the
     * notification branch.
     */
    val kind: Int
    val target: Any?
    val payload: Any?
    val code: Int

    /**
     * Each constructor assigns the same four fields and differs only in parameter order; this
     * second one narrows target to a Parcelable.
     */
    constructor(code: Int, kind: Int, target: Any?, payload: Any?) {
        this.kind = kind; this.target = target; this.payload = payload; this.code = code
    }

    constructor(payload: Any?, code: Int, target: android.os.Parcelable?, kind: Int) {
        this.kind = kind; this.payload = payload; this.code = code; this.target = target
    }

    // The flag is unused.
    constructor(payload: Any?, target: Any?, code: Int, kind: Int, z: Boolean) {
        this.kind = kind; this.payload = payload; this.target = target; this.code = code
    }

    override fun run() {
        when (kind) {
            // code is passed as the typeface style, and the nullable cast lets a null payload
            // through.
            0 -> (target as TextView).setTypeface(payload as Typeface?, code)

            1 -> (payload as BottomSheetBehavior<*>).N(target as View, code, false)

            2 -> {
                val navigationCallback = (payload as SessionCallbackStub).callback
                val extras = target as Bundle?
                extras?.keySet()
                val activity = navigationCallback.activity as TrampolineTrustedWebActivity
                // Maps code to a readable name only for the log line; an unknown code is logged as
                // the number itself, so 7 logs "7".
                val navigationEvent =
                    when (code) {
                        1 -> "NAVIGATION_STARTED"

                        2 -> "NAVIGATION_FINISHED"

                        3 -> "NAVIGATION_FAILED"

                        4 -> "NAVIGATION_ABORTED"

                        5 -> "TAB_SHOWN"

                        6 -> "TAB_HIDDEN"

                        else -> "$code"
                    }
                Logger.d("onNavigationEvent $navigationEvent $extras")
                // Only a finished navigation (code 2) requests the message channel, through the
                // activity's messaging client, which must be non-null or !! throws.
                if (code == 2) {
                    val messagingClient = activity.messagingClient!!
                    val uri = activity.uri

                    val callbackBundle = Bundle()
                    val session = messagingClient.d as SessionCallbackStub
                    val delegate = messagingClient.c as TabService

                    // A RemoteException from the service call becomes a false result, so the
                    // failure only shows in the log line below.
                    val isRequestSuccessful = try {
                        // Extras are only forwarded when the session bundle carries any
                        val sessionExtras = Bundle().takeUnless { it.isEmpty }
                        if (sessionExtras != null) {
                            callbackBundle.putAll(sessionExtras)
                            (delegate as TabServiceProxy).requestChannelWithExtras(session, uri, callbackBundle)
                        } else (delegate as TabServiceProxy).requestChannel(session, uri)
                    } catch (_: RemoteException) {
                        false
                    }
                    Logger.d("requestPostMessageChannel (result= $isRequestSuccessful)")
                }
            }

            3 -> {
                val helper = payload as M_2
                val rv = helper.r
                if (rv != null && rv.s) {
                    val anim = target as H_2
                    if (!anim.k) {
                        val vh = anim.e
                        // An adapter position of -1 means the holder has no position, so nothing
                        // is done and the runnable is not re-posted.
                        if (vh.absoluteAdapterPosition != -1) {
                            val rvAnim = helper.r.itemAnimator
                            // Swipe only once the animator is idle and every recover animation has ended
                            if ((rvAnim == null || !rvAnim.f()) &&
                                helper.p.all { (it as H_2).l }
                            ) {
                                // code is the value handed to onSwiped together with the holder.
                                helper.m.onSwiped(vh, code)
                            } else {
                                // Re-posting this same runnable repeats the whole check later,
                                // until the conditions hold or one of the outer checks fails.
                                helper.r.post(this)
                            }
                        }
                    }
                }
            }

            // code goes to the IntentHandler with the Intent; in the branch below, code is the
            // notification id and target the Notification.
            4 -> (target as IntentHandler).handle(payload as Intent, code)

            else -> (payload as SystemForegroundService).e.notify(code, target as Notification)
        }
    }
}
