/*
 * Runs a callback once the view has been laid out with a positive width and height. Layout passes
 * that leave either size at zero are ignored, and the listener stays registered. On the first
 * sized pass it unregisters itself before invoking the callback, so a layout that the callback
 * triggers cannot run it again.
 */
package app.image;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final kotlin.jvm.functions.Function0 callback;
    public final View view;

    public LayoutReadyListener(View view, kotlin.jvm.functions.Function0 zeroArgFunction) {
        this.view = view;
        this.callback = zeroArgFunction;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
            return;
        }
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.callback.invoke();
    }
}
