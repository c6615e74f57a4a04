// Stands in for the androidx.databinding runtime (databinding-runtime), which is not served on Maven Central.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Creates the binding of a layout from its inflated views; each module's generated mapper extends it. */
public abstract class DataBinderMapper {
    /** Binds the single root view of a layout, or answers null for a layout this mapper does not know. */
    public abstract ViewDataBinding getDataBinderForView(View view, int layoutId);

    /** Binds the root views of a merge layout, or answers null for a layout this mapper does not know. */
    public abstract ViewDataBinding getDataBinderForViews(int layoutId, View[] views);

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
