// Stands in for androidx.core's ActivityRecreator.LifecycleCheckCallbacks (package-private in the
// library) under the name the sources give it: watches the activity being recreated and queues its
// onStop through the library's ActivityRecreator when it is destroyed before it was started again.
package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class i_2 implements Application.ActivityLifecycleCallbacks {
    /** The token of the activity being recreated; set once the recreate call is posted. */
    public Object a;
    private Activity mActivity;
    private final int mRecreatingHashCode;
    private boolean mStarted = false;
    private boolean mDestroyed = false;
    private boolean mStopQueued = false;

    public i_2(Activity activity) {
        mActivity = activity;
        mRecreatingHashCode = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mActivity == activity) {
            mStarted = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mDestroyed && !mStopQueued && !mStarted
                && ActivityRecreator.queueOnStopIfNecessary(a, mRecreatingHashCode, activity)) {
            mStopQueued = true;
            a = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mActivity == activity) {
            mActivity = null;
            mDestroyed = true;
        }
    }
}
