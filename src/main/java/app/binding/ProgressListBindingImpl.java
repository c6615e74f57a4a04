package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.delegate.TripUtils;
import app.braberio.integration.f_2;
import app.installment.UiHelpers;
import k2.g_2;
import k2.n_2;
import k2.o_2;
import app.resource.ids.LayoutResourceIds;
import app.stations.StationSearchViewModel;
import app.ui.widgets2.ToolbarBinding;

public final class ProgressListBindingImpl extends ProgressListBinding {

  public static final f_2 includedLayouts;

  static {
    includedLayouts = new f_2(5);
    includedLayouts.w(0, new int[]{4}, new int[]{LayoutResourceIds.toolbar},
        new String[]{"toolbar"});
  }

  /**
   * Bits: 0x1 toolbar (slot 0), 0x2 hasResults (1), 0x4 isLoading (2), 0x8 errorMessage (3), 0x10
   * hasError (4), 0x20 view model set, 0x40 v().
   */
  public long dirtyFlags;

  public ProgressListBindingImpl(final g_2 bindingComponent,
      @NonNull final View root, final TextView emptyText,
      final CircularProgressIndicator progressIndicator, final RecyclerView recyclerView,
      final ToolbarBinding toolbarLayout) {
    super(bindingComponent, root, emptyText, progressIndicator, recyclerView, toolbarLayout);
  }

  @Override
  public final boolean G(final int localFieldId, final int fieldId, final Object obj) {
    switch (localFieldId) {
      case 0: {
        final ToolbarBinding toolbar = (ToolbarBinding) obj;
        return onChangeLoadingState(fieldId);
      }
      case 1: {
        final n_2 hasResults = (n_2) obj;
        return onChangeItemsState(fieldId);
      }
      case 2: {
        final n_2 isLoading = (n_2) obj;
        return onChangeEmptyState(fieldId);
      }
      case 3: {
        final o_2 errorMessage = (o_2) obj;
        return onChangeErrorState(fieldId);
      }
      case 4: {
        final n_2 hasError = (n_2) obj;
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
  public final void K(final LifecycleOwner lifecycleOwner) {
    // The same lifecycle owner is passed on to the included toolbar after super.
    super.K(lifecycleOwner);
    toolbarLayout.K(lifecycleOwner);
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
  public final boolean N(final Object variable) {
    return false;
  }

  @Override
  public final void setViewModel(@Nullable final StationSearchViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    j(3);
    J();
  }

  @Override
  public final void m() {
    long dirtyFlags = 0;
    // Snapshot and clear in one locked step, so a change during the rest of the pass is kept for
    // the next one.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    StationSearchViewModel viewModel = this.viewModel;
    boolean errorState = false;
    boolean itemsState = false;
    String errorMessage = null;
    boolean loadingState = false;
    // 0x7e is every bit except the toolbar's 0x1. Each inner mask is one field bit plus 0x20 and
    // 0x40; for example 0x62 = 0x2 | 0x20 | 0x40.
    if ((0x7eL & dirtyFlags) != 0) {
      if ((dirtyFlags & 0x62L) != 0) {
        n_2 hasResults = null;
        if (viewModel != null) {
          hasResults = viewModel.hasResults;
        }
        // The slot number passed here must equal the G case that casts to this field's type. It is
        // passed even when the field is null.
        P(1, hasResults);
        if (hasResults != null) {
          itemsState = hasResults.m();
        } else {
          itemsState = false;
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {
        n_2 isLoading = null;
        if (viewModel != null) {
          isLoading = viewModel.isLoading;
        }
        P(2, isLoading);
        if (isLoading != null) {
          loadingState = isLoading.m();
        } else {
          loadingState = false;
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {
        o_2 errorMessageField = null;
        if (viewModel != null) {
          errorMessageField = viewModel.errorMessage;
        }
        P(3, errorMessageField);
        if (errorMessageField != null) {
          errorMessage = (String) errorMessageField.m();
        } else {
          errorMessage = null;
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {
        n_2 hasError = null;
        if (viewModel != null) {
          hasError = viewModel.hasError;
        }
        P(4, hasError);
        if (hasError != null) {
          errorState = hasError.m();
        } else {
          errorState = false;
        }
      }
    }
    if ((0x68L & dirtyFlags) != 0) {
      // emptyText takes errorMessage as text and is shown or hidden by hasError. Without a view
      // model these are null and false.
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
    // Runs on every pass, whichever bits were set, including a pass where only the toolbar bit 0x1
    // was set.
    toolbarLayout.n();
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
  public final boolean p() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarLayout.p()) {
      return true;
    }
    return false;
  }

  @Override
  public final void v() {
    synchronized (this) {
      // Assigns 0x40, which every mask in m() contains, so the next pass rewrites all four views.
      dirtyFlags = 0x40L;
    }
    toolbarLayout.v();
    J();
  }
}
