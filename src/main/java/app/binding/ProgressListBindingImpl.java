/*
 * Keeps the search list screen in step with a view model. Four observables of the view model and
 * the included toolbar each sit in an observer slot, and a change in one sets its bit in
 * dirtyFlags; setViewModel() and invalidateAll() set wider bits. executeBindings() takes and
 * clears the bits, re-reads and re-registers only the observables whose masks match, and updates
 * the text, progress indicator and list. It then always flushes the toolbar's pending bindings.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.delegate.TripUtils;
import androidx.databinding.ViewDataBinding;
import app.installment.UiHelpers;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import app.resource.ids.LayoutResourceIds;
import app.stations.StationSearchViewModel;
import app.ui.widgets2.ToolbarBinding;

public final class ProgressListBindingImpl extends ProgressListBinding {

  /**
   * The toolbar layout is included inside the view at index 0, and its binding is held at index 4
   * of a 5-entry view array.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    includedLayouts.setIncludes(0, new int[]{4}, new int[]{LayoutResourceIds.toolbar},
        new String[]{"toolbar"});
  }

  /**
   * Bits: 0x1 toolbar (slot 0), 0x2 hasResults (1), 0x4 isLoading (2), 0x8 errorMessage (3), 0x10
   * hasError (4), 0x20 view model set, 0x40 invalidateAll().
   */
  public long dirtyFlags;

  public ProgressListBindingImpl(final DataBindingComponent bindingComponent,
      @NonNull final View root, final TextView emptyText,
      final CircularProgressIndicator progressIndicator, final RecyclerView recyclerView,
      final ToolbarBinding toolbarLayout) {
    super(bindingComponent, root, emptyText, progressIndicator, recyclerView, toolbarLayout);
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
    // fieldId 0 is the data binding id for a whole-object change; any other id returns false and
    // schedules no rebind. Returning true lets the base class request a rebind, and the bit set
    // for each slot is the one listed on dirtyFlags.
    switch (localFieldId) {
      case 0: {
        final ToolbarBinding toolbar = (ToolbarBinding) obj;
        return onChangeLoadingState(fieldId);
      }
      case 1: {
        final ObservableBoolean hasResults = (ObservableBoolean) obj;
        return onChangeItemsState(fieldId);
      }
      case 2: {
        final ObservableBoolean isLoading = (ObservableBoolean) obj;
        return onChangeEmptyState(fieldId);
      }
      case 3: {
        final ObservableField errorMessage = (ObservableField) obj;
        return onChangeErrorState(fieldId);
      }
      case 4: {
        final ObservableBoolean hasError = (ObservableBoolean) obj;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x10L;
          }
          return true;
        }
        return false;
      }
      default:
        return false;
    }
  }

  @Override
  public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
    // The included toolbar gets the same lifecycle owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  public final boolean onChangeErrorState(final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeEmptyState(final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(final Object variable) {
    return false;
  }

  @Override
  public final void setViewModel(@Nullable final StationSearchViewModel viewModel) {
    this.viewModel = viewModel;
    // The bit is set under the lock before requestRebind(), so the scheduled pass sees 0x20. That
    // bit is in every read mask, so all four observables are re-read from the new view model.
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits in one locked step means a change that arrives during the pass
    // sets a fresh bit and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    StationSearchViewModel viewModel = this.viewModel;
    boolean errorState = false;
    boolean itemsState = false;
    String errorMessage = null;
    boolean loadingState = false;
    // 0x7e is every bit except the toolbar's 0x1. Each read mask equals its apply mask below, so a
    // local left at false or null is never written to a view. Example: dirtyFlags 0x4 matches only
    // 0x64, so isLoading is read and the progress indicator updated while the text and the list
    // stay as they are.
    if ((0x7eL & dirtyFlags) != 0) {
      if ((dirtyFlags & 0x62L) != 0) {
        ObservableBoolean hasResults = null;
        if (viewModel != null) {
          hasResults = viewModel.getHasResults();
        }
        // Moves slot 1 to the current observable, or clears it when there is no view model, so
        // changes in a replaced view model stop marking this binding dirty.
        updateRegistration(1, hasResults);
        if (hasResults != null) {
          itemsState = hasResults.get();
        } else {
          itemsState = false;
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {
        ObservableBoolean isLoading = null;
        if (viewModel != null) {
          isLoading = viewModel.isLoading();
        }
        updateRegistration(2, isLoading);
        if (isLoading != null) {
          loadingState = isLoading.get();
        } else {
          loadingState = false;
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {
        ObservableField errorMessageField = null;
        if (viewModel != null) {
          errorMessageField = viewModel.getErrorMessage();
        }
        updateRegistration(3, errorMessageField);
        if (errorMessageField != null) {
          errorMessage = (String) errorMessageField.get();
        } else {
          errorMessage = null;
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {
        ObservableBoolean hasError = null;
        if (viewModel != null) {
          hasError = viewModel.getHasError();
        }
        updateRegistration(4, hasError);
        if (hasError != null) {
          errorState = hasError.get();
        } else {
          errorState = false;
        }
      }
    }
    if ((0x68L & dirtyFlags) != 0) {
      TripUtils.setTextIfChanged(emptyText, errorMessage);
    }
    if ((0x70L & dirtyFlags) != 0) {
      UiHelpers.setVisibleOrGone(emptyText, errorState);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      UiHelpers.setVisibleOrGone(progressIndicator, loadingState);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      UiHelpers.setVisibleOrGone(recyclerView, itemsState);
    }
    // This runs unconditionally, so a pass started only by the toolbar's 0x1 bit still reaches the
    // toolbar.
    toolbarLayout.executePendingBindings();
  }

  public final boolean onChangeItemsState(final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Called for slot 0, the toolbar; 0x1 lies outside 0x7e, so nothing is read from the view model.
   */
  public final boolean onChangeLoadingState(final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in the toolbar alone keeps this true.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigned rather than ORed: 0x40 lies in every mask, so earlier bits add nothing. The
      // toolbar is invalidated before the rebind is requested, so the same pass refreshes it.
      dirtyFlags = 0x40L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }
}
