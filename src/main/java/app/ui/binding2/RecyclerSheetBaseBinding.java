/*
 * Declares the views of a sheet that has a header, a title and subtitle, a list, an empty-state
 * text, a footer and a button, plus the NearbyConnectionsViewModel they show. The fields are
 * filled once from the constructor, and subclasses supply setViewModel and the binding logic.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import nearby.NearbyConnectionsViewModel;

public abstract class RecyclerSheetBaseBinding extends androidx.databinding.ViewDataBinding {

    public NearbyConnectionsViewModel mViewModel;
    public final Button mButton;
    public final ConstraintLayout mHeader;
    public final ConstraintLayout mFooter;
    public final RecyclerView mList;
    public final TextView mTitle;
    public final ConstraintLayout mContainer;
    public final TextView mSubtitle;
    public final TextView mEmpty;

    public RecyclerSheetBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button mButton, ConstraintLayout mHeader, ConstraintLayout mFooter, RecyclerView mList, TextView mTitle, ConstraintLayout mContainer, TextView mSubtitle, TextView mEmpty) {
        // Passes 0 as the local field count to ViewDataBinding, along with the root view and the
        // optional component.
        super(0, root, bindingComponent);
        this.mButton = mButton;
        this.mHeader = mHeader;
        this.mFooter = mFooter;
        this.mList = mList;
        this.mTitle = mTitle;
        this.mContainer = mContainer;
        this.mSubtitle = mSubtitle;
        this.mEmpty = mEmpty;
    }

    /**
     * Each concrete subclass decides how storing a new model marks the binding dirty.
     */
    public abstract void setViewModel(NearbyConnectionsViewModel mViewModel);

}
