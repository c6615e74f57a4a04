package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

public abstract class StopNameBaseBinding extends k2.x_2 {

    public static final int sDefaultFlag = 0;
    public final TextView mStopName;

    public StopNameBaseBinding(k2.g_2 bindingComponent, View root, TextView mStopName) {
        // The first argument is 0; StopNameBinding's G never reports a change.
        super(0, root, bindingComponent);
        this.mStopName = mStopName;
    }

}
