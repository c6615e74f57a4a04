/*
 * Holds the three MaterialRadioButtons of a sort-option chooser together with the SortOptionState
 * they show. setModel is abstract; RadioButtonsBindingImpl implements it to store the state and
 * schedule a rebind. The 1 passed to super equals the single observable slot that subclass
 * registers.
 */
package app.ui.binding2;

import android.view.View;

import app.search3.SortOptionState;

import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonsBindingBase extends ViewDataBinding {
    public SortOptionState model;
    public final MaterialRadioButton option1;
    public final MaterialRadioButton option2;
    public final MaterialRadioButton option3;

    public RadioButtonsBindingBase(DataBindingComponent bindingComponent, View view, MaterialRadioButton option1, MaterialRadioButton option2, MaterialRadioButton option3) {
        super(1, view, bindingComponent);
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    public abstract void setModel(SortOptionState model);
}
