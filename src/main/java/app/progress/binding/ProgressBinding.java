package app.progress.binding;

import app.deeplink.DeepLinkViewModel;

import android.view.View;

import k2.x_2;

public abstract class ProgressBinding extends x_2 {
    /**
     * Holds the view model for subclasses to bind; it stays null until assigned.
     */
    public DeepLinkViewModel viewModel;

    public ProgressBinding(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }
}
