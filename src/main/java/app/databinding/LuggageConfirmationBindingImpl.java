package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ancillary.R;
import app.luggage.EditLuggageViewModel;
import app.ui.widgets2.ToolbarBinding;
import de.braberio.ancillary.ui.views.LuggageConfirmationView;

/**
 * The edit luggage screen (fragment_edit_luggage): the toolbar included in the top bar (slot 5),
 * the content with the trip luggage list and the confirmation bar, and the progress indicator. The
 * view model's isContentVisible shows the content, isUpdating the progress indicator, and its
 * confirmationUiModel fills the confirmation bar.
 */
public final class LuggageConfirmationBindingImpl extends LuggageConfirmationBinding {
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The toolbar sits in the top bar (slot 1) and its binding takes slot 5.
        includes.setIncludes(1, new String[]{"toolbar"}, new int[]{5}, new int[]{app.common.R.layout.toolbar});
        viewIds.put(R.id.fel_trip_luggage_list, 6);
    }

    /**
     * Bits 0 and 1 mark isContentVisible and isUpdating (local fields 0 and 1), bit 2 a new view
     * model and bit 3 a full rebind.
     */
    public long dirtyFlags = -1L;

    public LuggageConfirmationBindingImpl(DataBindingComponent component, View view, CircularProgressIndicator progress,
            LuggageConfirmationView luggageView, RecyclerView list, ConstraintLayout rootLayout, ToolbarBinding toolbarBinding) {
        super(component, view, progress, luggageView, list, rootLayout, toolbarBinding);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        if (toolbarBinding != null) {
            toolbarBinding.setLifecycleOwner(owner);
        }
    }

    @Override
    public final boolean setVariable(Object variable) {
        if (variable instanceof EditLuggageViewModel) {
            setViewModel((EditLuggageViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(EditLuggageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        EditLuggageViewModel viewModel = this.viewModel;
        if ((flags & 0xdL) != 0L) {
            ObservableBoolean contentVisible = viewModel != null ? viewModel.isContentVisible() : null;
            updateRegistration(0, contentVisible);
            rootLayout.setVisibility(contentVisible != null && contentVisible.get() ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0xeL) != 0L) {
            ObservableBoolean updating = viewModel != null ? viewModel.isUpdating() : null;
            updateRegistration(1, updating);
            progress.setVisibility(updating != null && updating.get() ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0xcL) != 0L) {
            // The confirmation bar shows the view model's confirmation model.
            luggageView.setUiModel(viewModel != null ? viewModel.getConfirmationUiModel() : null);
        }
        if (toolbarBinding != null) {
            executeBindingsOn(toolbarBinding);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return toolbarBinding != null && toolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        if (toolbarBinding != null) {
            toolbarBinding.invalidateAll();
        }
        requestRebind();
    }
}
