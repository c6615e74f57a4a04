/*
 * Binds one country row of a picker to a CountryItemUiModel: an icon image, the ISD code, the
 * country name, a divider, the state holder's text, and visibility driven by the checked and
 * pressed observables. Dirty bits record what changed: 1 state holder, 2 checked state, 4 pressed
 * state, 8 a new model from setVariable, 16 full invalidation. onFieldChange and setVariable set
 * these bits, and executeBindings reads and clears them, re-registering observers and touching
 * only the views whose mask matches. A row click calls the model's listener with its country.
 */
package app.ui.widgets2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;

import app.country.ui.CountryItemUiModel;
import app.delegate.TripUtils;
import app.factory.AccessibilityTextFlow;
import app.installment.UiHelpers;
import app.resource.ids.IdResourceIds;

import image.ImageBindingAdapter;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

import callback.ClickHandler;

public final class ItemDetailBinding extends ItemBindingBase implements ClickHandler {

    public final MaterialDivider divider;
    public final ClickListener preCheckoutCallback;

    /**
     * Called for local field 1 (checked state). Only index 0 counts, and it sets bit 2.
     */
    public final synchronized boolean onChangeCheckedState(int index) {
        if (index != 0) {
            return false;
        } else {
            mDirtyFlags |= 0x00000002;
            return true;
        }
    }

    /**
     * Called for local field 0 (state holder). Only index 0 counts, and it sets bit 1.
     */
    public final synchronized boolean onChangeStateHolder(int i) {
        if (i != 0) {
            return false;
        } else {
            mDirtyFlags |= 0x00000001;
            return true;
        }
    }

    @Override
    public final void executeBindings() {

        long flag;
        // Taking and clearing the flags under the lock means changes raised during binding set new
        // bits for a later pass.
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountryItemUiModel data = (CountryItemUiModel) boundData;
        
        boolean pickerChecked = false;
        String pickerIcon = null;

        boolean pickerHasDivider = false;

        String pickerPhoneCode = null;


        String pickerCountry = null;

        boolean pickerPressed = false;
        // 31 covers all five bits. Each mask below is a bit set; for example, 24 = 8 | 16 covers
        // values that change only with a new model or a full invalidation.
        if ((flag & 31L) != 0) {
          
                if ((flag & 24L) != 0) {
                    if (data != null) {
                       
                        pickerIcon = data.getCountryIconUrl();
                        pickerCountry = data.getCountryName();
                        pickerHasDivider = data.getHasDivider();
                        pickerPhoneCode = data.getIsdCode();
                    }
                }
          

            String pickerAccessibility = null;
            // 25 = 1 | 8 | 16, because a new model may carry a different state holder that must be
            // fetched and registered again.
            if ((flag & 25L) != 0) {
               
                AccessibilityTextFlow pickerState = null;
                if (data != null) {
                    pickerState = data.getStateHolder();

                }
                // Registers local field 0 on the state holder so its changes reach onFieldChange
                // with id 0; with a null model the old registration is dropped.
                updateRegistration(0, pickerState);
               
                if (pickerState != null) {
                    pickerAccessibility = pickerState.get();
                }
            }
          

        
            // 26 = 2 | 8 | 16 follows the same pattern for the checked observable on local field
            // 1.
            if ((flag & 26L) != 0) {
                
                ObservableBoolean pickerViewState = null;
                if (data != null) {
                    pickerViewState = data.getCheckedState();
                  
                }
              

                updateRegistration(1, pickerViewState);
             
                if (pickerViewState != null) {
                    pickerChecked = pickerViewState.get();
                }
            }
          

       
            // 28 = 4 | 8 | 16 covers the pressed observable on local field 2. Example: when
            // pressed changes, onFieldChange sets bit 4, so the next pass sees flag 4, skips masks
            // 24, 25 and 26, rereads only the pressed state and updates firstText's visibility.
            if ((flag & 28L) != 0) {
                
                ObservableBoolean pickerNewMode = null;
                if (data != null) {
                    pickerNewMode = data.getPressedState();
                
                }
               

                updateRegistration(2, pickerNewMode);
        
                if (pickerNewMode != null) {
                    pickerPressed = pickerNewMode.get();
                }
            }
           

       
            // Writes come after all reads and registrations. A null model with bit 8 or 16 set
            // pushes a null image URL, null texts and a hidden divider.
            if ((flag & 24L) != 0) {
               
                ImageBindingAdapter.loadImage((ImageView) this.mediaView, pickerIcon, null);
                TripUtils.setTextIfChanged(this.firstText, pickerPhoneCode);
               
                TripUtils.setTextIfChanged(this.secondText, pickerCountry);
       
                UiHelpers.setVisibleOrGone(this.divider, pickerHasDivider);
              
            }
         

          
            // Pressed state drives firstText's visibility, not its text.
            if ((flag & 28L) != 0) {
              
                UiHelpers.setVisibleOrGone(this.firstText, pickerPressed);
            }
           

           
            if ((flag & 25L) != 0) {
               
                TripUtils.setTextIfChanged(this.thirdText, pickerAccessibility);
               
            }
           

            // Checked state drives thirdText's visibility, while its text comes from the state
            // holder.
            if ((flag & 26L) != 0) {
              
                UiHelpers.setVisibleOrGone(this.thirdText, pickerChecked);
               
            }
           

            // Only full invalidation (bit 16) attaches the click listener, because the listener
            // never changes.
            if ((flag & 16L) != 0) {
              
                this.rootLayout.setOnClickListener(this.preCheckoutCallback);
             
            }
           
        }


    }

    @Override
    public final synchronized boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            // 0x10 is bit 16, which every mask includes, so all views are rewritten.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int viewsWithIdsIndex, Object object) {
        // Maps each registered observable to its dirty bit: field 0 to 1, field 1 to 2 and field 2
        // to 4. Unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeStateHolder(viewsWithIdsIndex);
            case 1:
                return onChangeCheckedState(viewsWithIdsIndex);
            case 2:
                if (viewsWithIdsIndex == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x00000004;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void onClick(View view, int i) {
        // The index is ignored. With no model bound nothing happens; otherwise the model's
        // listener receives its country.
        CountryItemUiModel item = (CountryItemUiModel) boundData;
        if (item != null) {
            item.getOnClickListener().invoke(item.getPickerCountry());
        }
    }

    /**
     * Set to -1 by this initializer before the constructor body runs; invalidateAll there replaces
     * it with 16.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
         // The guideline is found by id at slot 6; it is mapped but not kept in any field.
         sViewsWithIds.put(IdResourceIds.ci_vertical_guideline, 6);
    }

    public ItemDetailBinding(View view) {
        // Seven slots: 0 the root layout, 1 thirdText, 2 the image, 3 secondText, 4 firstText, 5
        // the divider, 6 the guideline.
        this(view, ViewDataBinding.mapBindings(view, 7, null, sViewsWithIds));
    }

    private ItemDetailBinding(View view, Object[] bindings) {
        super(null, view,
                (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);


        ((ImageView) this.mediaView).setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (MaterialDivider) bindings[5];
        this.divider.setTag(null);
        setRootTag(view);
        // Id 1 is passed, but onClick does not read it.
        this.preCheckoutCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(Object object) {

        // A non-null object that is not a CountryItemUiModel throws ClassCastException here; null
        // is accepted and clears the model.
        this.boundData = (CountryItemUiModel) object;
        synchronized (this) {
            mDirtyFlags |= 0x00000008;
        }
        // Raises property id 2 to observers; bit 8 then makes the next pass reread everything tied
        // to the model.
        notifyPropertyChanged(2);
        requestRebind();
        return true;

    }
}
