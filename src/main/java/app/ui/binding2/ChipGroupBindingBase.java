/*
 * Holds the views of a trip-details chip layout for a binding subclass: a SingleLineChipGroup and
 * four TextViews, each passed in once and kept final. The TripDetailsUiModel sits in model, which
 * stays null until something assigns it; setModel is left abstract for subclasses to implement.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import app.ui.model.TripDetailsUiModel;

import de.braberio.common.ui.view.chip.SingleLineChipGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ChipGroupBindingBase extends ViewDataBinding {
    public final SingleLineChipGroup chipGroup;
    public TripDetailsUiModel model;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;

    public ChipGroupBindingBase(DataBindingComponent bindingComponent, View view, SingleLineChipGroup chipGroup, TextView label1, TextView label2, TextView label3, TextView label4) {
        super(0, view, bindingComponent);
        this.chipGroup = chipGroup;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    public abstract void setModel(TripDetailsUiModel model);
}
