/*
 * Abstract view data binding that adds a public DeepLinkViewModel field and passes its arguments
 * to ViewDataBinding unchanged.
 */
package app.progress.binding;

import app.deeplink.DeepLinkViewModel;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
    public DeepLinkViewModel viewModel;

    public ProgressBinding(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }
}
