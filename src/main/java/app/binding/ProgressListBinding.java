/*
 * Abstract binding for a search list screen: an empty or error text, a circular progress
 * indicator, the results RecyclerView and an included toolbar, all driven by a nullable
 * StationSearchViewModel. ProgressListBindingImpl supplies the observation logic and
 * setViewModel().
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.stations.StationSearchViewModel;
import app.ui.widgets2.ToolbarBinding;

public abstract class ProgressListBinding extends ViewDataBinding {

  public static final int INVALID_ID = 0;

  @Nullable
  public StationSearchViewModel viewModel;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding for the included toolbar layout rather than a view; the Impl forwards the
   * lifecycle owner, pending bindings and invalidation to it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  public ProgressListBinding(final DataBindingComponent bindingComponent,
      @NonNull final View root, final TextView emptyText,
      final CircularProgressIndicator progressIndicator, final RecyclerView recyclerView,
      final ToolbarBinding toolbarLayout) {
    // The 5 equals the local field ids 0 to 4 that ProgressListBindingImpl.onFieldChange handles.
    super(5, root, bindingComponent);
    this.emptyText = emptyText;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(@Nullable final StationSearchViewModel viewModel);
}
