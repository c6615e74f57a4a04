/*
 * Data-binding base for a chip group with one chip, bound to a SeatMapPresenter that subclasses
 * store through setData.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import app.managebooking.SeatMapPresenter;

public abstract class AbstractChipGroupBinding extends ViewDataBinding {
  public SeatMapPresenter data;

  public final ChipGroup chipGroup;

  public final Chip chip;

  public AbstractChipGroupBinding(DataBindingComponent _bindingComponent, View _root, ChipGroup chipGroup,
      Chip chip) {
    // Zero local fields, so no observable slots are reserved for subclasses.
    super(0, _root, _bindingComponent);
    this.chipGroup = chipGroup;
    this.chip = chip;
  }

  public abstract void setData(SeatMapPresenter data);
}
