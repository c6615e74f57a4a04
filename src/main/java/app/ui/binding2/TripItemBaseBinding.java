package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.model.SearchResultsItemUiModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import de.braberio.common.ui.view.popup.BindableInfoTextView;

/**
 * Abstract holder for a trip result row. Subclasses pass the views in this exact parameter order.
 * mIcon and tripTileBinding are nested bindings, not views.
 */
public abstract class TripItemBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int sDefaultFlag = 0;
    /**
     * Not final and null until a subclass assigns a model. Every other field is fixed at
     * construction.
     */
    public SearchResultsItemUiModel mViewModel;
    public final MaterialButton mButton;
    public final MaterialDivider mDivider;
    public final ConstraintLayout mContainer;
    public final PaymentSubmitBindingBase mIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView captionText;
    public final MaterialDivider bottomDivider;
    public final MaterialButton secondButton;
    public final BindableInfoTextView infoTextView;
    public final BaseViewBinding tripTileBinding;
    public final View overlayView;
    public final CoroutineLauncher coroutineLauncher;
    public final TextView badgeText;
    public final AmenitiesView amenitiesView;

    public TripItemBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialButton mButton, MaterialDivider mDivider, ConstraintLayout mContainer, PaymentSubmitBindingBase mIcon, TextView titleText, TextView subtitleText, TextView priceText, TextView captionText, MaterialDivider bottomDivider, MaterialButton secondButton, BindableInfoTextView infoTextView, BaseViewBinding tripTileBinding, View overlayView, CoroutineLauncher coroutineLauncher, TextView badgeText, AmenitiesView amenitiesView) {
        // Passes 9 as the first argument, where the single-field bindings in this package pass 1.
        super(9, root, bindingComponent);
        this.mButton = mButton;
        this.mDivider = mDivider;
        this.mContainer = mContainer;
        this.mIcon = mIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.captionText = captionText;
        this.bottomDivider = bottomDivider;
        this.secondButton = secondButton;
        this.infoTextView = infoTextView;
        this.tripTileBinding = tripTileBinding;
        this.overlayView = overlayView;
        this.coroutineLauncher = coroutineLauncher;
        this.badgeText = badgeText;
        this.amenitiesView = amenitiesView;
    }

}
