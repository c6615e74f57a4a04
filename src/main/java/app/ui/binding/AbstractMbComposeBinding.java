/*
 * Abstract binding for the manage-booking layout, holding one ComposeView. Besides storing that
 * view, it offers a static inflate that builds the concrete binding for the layout through
 * DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;

import ticket.resources.LayoutRes;

public abstract class AbstractMbComposeBinding extends androidx.databinding.ViewDataBinding {
    public static final int bindingIndex;

    public final ComposeView composeView;

    static {
        // Assigned once here, so bindingIndex stays 0 for the life of the class.
        bindingIndex = 0;
    }

    public AbstractMbComposeBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, ComposeView composeView) {
        super(0, rootView, bindingComponent);
        this.composeView = composeView;
    }

    /** Inflates fragment_ticket_details_manage_booking into root. */
    public static AbstractMbComposeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate is generic, so the binding it builds is returned as this type;
        // root and attachToRoot are handed through unchanged.
        return DataBindingUtil.inflate(inflater, LayoutRes.fragment_ticket_details_manage_booking, root, attachToRoot);
    }
}
