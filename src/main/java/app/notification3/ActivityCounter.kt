/*
 * Tracks how many activities are currently started: each `onActivityStarted` adds one to
 * `startedCount` and each `onActivityStopped` subtracts one, while every other lifecycle callback
 * is left empty.
 */
package app.notification3

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityCounter : Application.ActivityLifecycleCallbacks {
    /**
     * Stays at zero or above only while starts and stops arrive in pairs; the public setter can
     * also change it from outside.
     */
    var startedCount = 0

    override fun onActivityStarted(activity: Activity) {
        startedCount += 1
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount -= 1
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
