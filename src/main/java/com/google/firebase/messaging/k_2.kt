package com.google.firebase.messaging

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics.adjust.AdjustInitializer

/**
 * Adjust's activity lifecycle callbacks, under the name the sources give them: the Adjust instance
 * that the initializer started is told when an activity resumes and pauses, as Adjust measures
 * sessions by them.
 */
class k_2(private val initializer: AdjustInitializer) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        initializer.adjustInstance?.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        initializer.adjustInstance?.onPause()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
