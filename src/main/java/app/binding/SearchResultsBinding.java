/*
 * Abstract binding for a search results screen: a header with an icon and a title, a content area,
 * a linear progress bar, the results list and an included toolbar, all fed by a nullable
 * ExploreViewModel. SearchResultsBindingImpl maps the views and implements the observation and
 * click handling.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.city.ExploreViewModel;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.widgets2.ToolbarBinding;

public abstract class SearchResultsBinding extends ViewDataBinding {

  public static final int INVALID_ID = 0;

  /**
   * Null until setViewModel() stores one; the Impl's click and text handlers check for null before
   * using it.
   */
  @Nullable
  public ExploreViewModel viewModel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The component may be null, and SearchResultsBindingImpl passes null. The 5 matches the
   * observer slots 0 to 4 that the Impl's onFieldChange handles.
   */
  public SearchResultsBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root, final ConstraintLayout headerLayout,
      final ConstraintLayout contentLayout, final LinearProgressIndicator progressBar,
      final RecyclerView resultsList, final ToolbarBinding toolbarLayout, final ImageView icon,
      final TextView title) {
    super(5, root, bindingComponent);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.resultsList = resultsList;
    this.toolbarLayout = toolbarLayout;
    this.icon = icon;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable final ExploreViewModel viewModel);
}
