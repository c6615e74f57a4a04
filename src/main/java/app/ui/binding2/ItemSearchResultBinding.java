/*
 * Holds the views of a search result row together with the row's SearchResultsItemUiModel in
 * mItem. A subclass receives the views and passes them into the constructor. inflate creates the
 * row through DataBindingUtil from item_search_result, so the concrete binding comes from the data
 * binding machinery rather than from a direct constructor call. The constructor only stores the
 * views in their fields; it sets no tags and binds no values. The amenities, transportation type,
 * trip details and remaining capacity fields are bindings of included layouts, so their inner
 * views are reached through them.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.resources3.LayoutResources;

import app.ui.model.SearchResultsItemUiModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import de.braberio.common.ui.view.popup.BindableInfoTextView;

/**
 * Abstract holder for a trip result row. Subclasses pass the views in this exact parameter order.
 * The four included layouts (amenities, transportation type, trip details, remaining capacity) are
 * nested bindings, not views.
 */
public abstract class ItemSearchResultBinding extends androidx.databinding.ViewDataBinding {

    /**
     * With attachToRoot false, the row is inflated with root's layout parameters but is not added
     * to root, as a list adapter needs.
     */
    public static ItemSearchResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutResources.item_search_result, root, attachToRoot);
    }

    public static final int sDefaultFlag = 0;
    /**
     * The row's model is not a constructor argument, so it stays null until something outside this
     * class sets it.
     */
    public SearchResultsItemUiModel mItem;
    public final MaterialButton mButton;
    public final MaterialDivider mDivider;
    public final ConstraintLayout mContainer;
    public final ItemBindingImpl mCollapsedAmenities;
    public final TextView mDuration;
    public final TextView mExtraInfo;
    public final TextView mNotice;
    public final TextView mPrice;
    public final MaterialDivider mCapacityDivider;
    public final MaterialButton mSecondaryButton;
    public final BindableInfoTextView mInfoText;
    public final TripTileBaseBinding mTransportationType;
    public final View mTripContent;
    public final ChipGroupBindingBase mTripDetails;
    public final TextView mSubtitle;
    public final IconsBindingImpl mRemainingCapacity;

    /**
     * The views are assigned to the fields with the same names, one to one.
     */
    public ItemSearchResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialButton mButton, MaterialDivider mDivider, ConstraintLayout mContainer, ItemBindingImpl mCollapsedAmenities, TextView mDuration, TextView mExtraInfo, TextView mNotice, TextView mPrice, MaterialDivider mCapacityDivider, MaterialButton mSecondaryButton, BindableInfoTextView mInfoText, TripTileBaseBinding mTransportationType, View mTripContent, ChipGroupBindingBase mTripDetails, TextView mSubtitle, IconsBindingImpl mRemainingCapacity) {
        super(9, root, bindingComponent);
        this.mButton = mButton;
        this.mDivider = mDivider;
        this.mContainer = mContainer;
        this.mCollapsedAmenities = mCollapsedAmenities;
        this.mDuration = mDuration;
        this.mExtraInfo = mExtraInfo;
        this.mNotice = mNotice;
        this.mPrice = mPrice;
        this.mCapacityDivider = mCapacityDivider;
        this.mSecondaryButton = mSecondaryButton;
        this.mInfoText = mInfoText;
        this.mTransportationType = mTransportationType;
        this.mTripContent = mTripContent;
        this.mTripDetails = mTripDetails;
        this.mSubtitle = mSubtitle;
        this.mRemainingCapacity = mRemainingCapacity;
    }

}
