package binding;

import android.view.View;
import android.widget.ImageView;

import exploration.CaldaLioViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A {@link ViewDataBinding} subclass which handle an interaction between
 * {@link ImageView imageView} and {@link CaldaLioViewModel item} instances.
 */
public abstract class AbstractImageBinding extends ViewDataBinding {
  /**
   * Fixed at construction. item stays null until a subclass assigns it and must be null-checked
   * when read.
   */
  public final ImageView imageView;
  public CaldaLioViewModel item;

  public AbstractImageBinding(DataBindingComponent component, View view, ImageView imageView) {
    super(0, view, component);
    this.imageView = imageView;
  }

  public abstract void setItem(CaldaLioViewModel item);
}
