/*
 * Holds two static helpers: one makes a reflective method call, and one takes a memory snapshot
 * from the activity service.
 */
package app.observer;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class SystemUtils {

    public static final int NONE = 0;

    // Looks up a public method without parameters by name and invokes it reflectively with a copy of the arguments.
    public static final Object invokeMethod(Object target, String methodName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object[] argsCopy = Arrays.copyOf(args, args.length);
        Method method = target.getClass().getMethod(methodName, (Class[]) null);
        return method.invoke(target, Arrays.copyOf(argsCopy, argsCopy.length));
    }

    /**
     * Asks the context for the activity service and fills a new MemoryInfo from it. If the service
     * is absent or is not an ActivityManager, the MemoryInfo comes back unfilled with default
     * values rather than null.
     */
    public static MemoryInfo getMemoryInfo(Context context) {
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        MemoryInfo memoryInfo = new MemoryInfo();
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        return memoryInfo;
    }
}
