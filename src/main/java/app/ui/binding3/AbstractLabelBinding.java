/*
 * Base binding for a row of three text labels with an icon inside a container, driven by an
 * ExtraLuggageState kept in mItem. Subclasses implement setExtraLuggageState. ExtrasBinding calls
 * it with the luggage sub-model of its ExtrasUiModel whenever that model is replaced or fully
 * rebound.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.factory.ExtraLuggageState;

public abstract class AbstractLabelBinding extends androidx.databinding.ViewDataBinding {
    public final TextView firstLabel;
    public ExtraLuggageState mItem;
    public final ConstraintLayout container;
    public final ImageView labelIcon;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    public AbstractLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, TextView firstLabel, TextView secondLabel, ImageView labelIcon, ConstraintLayout container, TextView thirdLabel) {
        super(8, root_, bindingComponent);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.labelIcon = labelIcon;
        this.container = container;
        this.thirdLabel = thirdLabel;
    }

    public abstract void setExtraLuggageState(ExtraLuggageState ELS);
}
