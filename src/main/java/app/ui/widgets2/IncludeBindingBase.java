/*
 * Abstract base that passes its local field count, root view and binding component unchanged to
 * ViewDataBinding.
 */
package app.ui.widgets2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludeBindingBase extends ViewDataBinding {

    public IncludeBindingBase(int i, View view, Object obj) {
        super(i, view, obj);
    }

}
