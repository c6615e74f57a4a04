/*
 * Keeps a layout's clear ImageButton and its label and hint TextViews for a binding subclass. It
 * declares no model variable, and SelectionBindingImpl extends it without binding any data.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ClearButtonBindingBase extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final ImageButton clearButton;
    public final TextView labelView;
    public final TextView hintView;

    public ClearButtonBindingBase(DataBindingComponent bindingComponent, View view, ImageButton clearButton, TextView labelView, TextView hintView) {
        super(0, view, bindingComponent);
        this.clearButton = clearButton;
        this.labelView = labelView;
        this.hintView = hintView;
    }
}
