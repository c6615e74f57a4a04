/*
 * Abstract binding for the edit luggage screen. It holds a circular progress indicator, a luggage
 * confirmation view, a RecyclerView, the root constraint layout and an included toolbar binding,
 * all fixed when the binding is built. The luggage view model is stored and rebound by the
 * subclass's setViewModel. The static inflate helper creates the binding from
 * fragment_edit_luggage through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.braberio.ancillary.ui.views.LuggageConfirmationView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ui.widgets2.ToolbarBinding;
import app.luggage.EditLuggageViewModel;
import layouts.LayoutIds;

public abstract class LuggageConfirmationBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public EditLuggageViewModel viewModel;
    public final CircularProgressIndicator progress;
    public final LuggageConfirmationView luggageView;
    public final RecyclerView list;
    public final ConstraintLayout rootLayout;
    public final ToolbarBinding toolbarBinding;

    static {
        DEFAULT_ID = 0;
    }

    public LuggageConfirmationBinding(DataBindingComponent component, View view, CircularProgressIndicator progress, LuggageConfirmationView luggageView, RecyclerView list,
            ConstraintLayout rootLayout, ToolbarBinding toolbarBinding) {
        super(3, view, component);
        this.progress = progress;
        this.luggageView = luggageView;
        this.list = list;
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setViewModel(EditLuggageViewModel viewModel);

    /** Inflates the edit luggage screen, whose binding this is. */
    public static LuggageConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root at once. With false, the
        // caller attaches it, for example by returning the root from a fragment's onCreateView.
        return DataBindingUtil.inflate(inflater, LayoutIds.fragment_edit_luggage, root, attachToRoot);
    }
}
