/*
 * Holds the single stop-name TextView for an intermediate-stop row and passes 0 as the local field
 * count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

public abstract class StopNameBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int sDefaultFlag = 0;
    public final TextView mStopName;

    public StopNameBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView mStopName) {
        super(0, root, bindingComponent);
        this.mStopName = mStopName;
    }

}
