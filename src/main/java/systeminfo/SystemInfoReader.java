/*
 * Contract for reading a SystemInfo snapshot, with a method to supply an Android Context.
 */
package systeminfo;

import android.content.Context;

public interface SystemInfoReader {
    SystemInfo getSystemInfo();

    void attachContext(Context context);
}
