// Stands in for androidx.core's ActivityRecreator (package-private in the library) under the name the
// sources give it: the reflected ActivityThread members and the main-thread handler that recreating
// an activity below API 28 needs. The members are the library's own, read from its class.
package androidx.core.app;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class j_2 {
    /** android.app.ActivityThread, or null. */
    public static final Class<?> a = ActivityRecreator.activityThreadClass;
    /** Activity.mMainThread, or null. */
    public static final Field b = ActivityRecreator.mainThreadField;
    /** Activity.mToken, or null. */
    public static final Field c = ActivityRecreator.tokenField;
    /** ActivityThread.performStopActivity(IBinder, boolean, String), or null. */
    public static final Method d = ActivityRecreator.performStopActivity3ParamsMethod;
    /** ActivityThread.performStopActivity(IBinder, boolean), or null. */
    public static final Method e = ActivityRecreator.performStopActivity2ParamsMethod;
    /** ActivityThread.requestRelaunchActivity, needed on API 26 and 27, or null. */
    public static final Method f = ActivityRecreator.requestRelaunchActivityMethod;
    /** The main thread's handler. */
    public static final Handler g = new Handler(Looper.getMainLooper());

    private j_2() {
    }
}
