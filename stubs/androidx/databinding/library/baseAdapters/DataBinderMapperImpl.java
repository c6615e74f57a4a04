// Stands in for the androidx.databinding runtime (databinding-adapters), which is not served on Maven Central.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

/** The adapters library's mapper: the library has no layouts, so it binds none. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinderForView(View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
        return null;
    }
}
