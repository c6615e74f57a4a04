/*
 * When its dialog is dismissed, restores the hosting activity's window: the keep-screen-on flag is
 * cleared and the window brightness goes back to the default.
 */
package app.window;

import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import app.analytics3.ApiHelper;

public final class KeepScreenOnDismissListener implements DialogInterface.OnDismissListener {

    public final ApiHelper guard;

    public final FragmentActivity fragment;

    public KeepScreenOnDismissListener(ApiHelper guard, FragmentActivity fragment) {
        this.guard = guard;
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Its only effect is a NullPointerException when guard is null; no method of guard is
        // used.
        this.guard.getClass();
        Window window = this.fragment.getWindow();
        // 128 keeps the screen on; -1 returns to the default brightness
        window.clearFlags(128);
        WindowManager.LayoutParams paramsWithBrightness = window.getAttributes();
        paramsWithBrightness.screenBrightness = -1.0f;
        // Changes to the attributes object take effect only once it is set back on the window.
        window.setAttributes(paramsWithBrightness);
    }
}
