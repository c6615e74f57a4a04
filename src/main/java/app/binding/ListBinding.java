/*
 * Abstract binding for a layout with a title TextView above a RecyclerView, bound to a nullable
 * LoadingViewModel that subclasses set through setViewModel().
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.di9.LoadingViewModel;

public abstract class ListBinding extends ViewDataBinding {

  public static final int INVALID_ID = 0;

  /**
   * Public and mutable; nothing in this class assigns it, so it stays null until a subclass stores
   * one.
   */
  @Nullable
  public LoadingViewModel viewModel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  public ListBinding(final DataBindingComponent bindingComponent, @NonNull final View root,
      final TextView title, final RecyclerView list) {
    super(2, root, bindingComponent);
    this.title = title;
    this.list = list;
  }

  public abstract void setViewModel(@Nullable final LoadingViewModel viewModel);
}
