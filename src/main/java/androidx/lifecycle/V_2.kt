/*
 * Registers activity lifecycle callbacks on one given activity through a static helper.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application

abstract class V_2 {
    companion object {
        @JvmStatic
        fun a(activity: Activity, callbacks: Application.ActivityLifecycleCallbacks) {
            activity.registerActivityLifecycleCallbacks(callbacks)
        }
    }
}
