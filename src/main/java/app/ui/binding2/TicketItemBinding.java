/*
 * Binds a LegTransportationTypeUiModel to a row made of an icon, a transfer-type title, a
 * transport label subtitle and a divider. setModel stores the model and sets bit 1, invalidateAll
 * sets bit 2, and executeBindings applies every value whenever either bit is pending. The model's
 * supported flag shows or hides the whole row. Its show-transfer-type flag controls the title and
 * the divider together.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.accessibility.TextAccessibilityAdapter;
import com.google.android.material.divider.MaterialDivider;
import androidx.databinding.ViewDataBinding;
import image.ImageBindingAdapter;
import app.resources3.IdResources;
import app.delegate.TripUtils;
import app.ui.model.LegTransportationTypeUiModel;
import app.installment.UiHelpers;

public final class TicketItemBinding extends DividerItemBinding {

    /**
     * Extra layout ids take slots 5 to 7 of the eight that mapBindings fills.
     */
    public static final SparseIntArray sIdToIndex = new SparseIntArray();

    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }


    @Override
    public final void setModel(LegTransportationTypeUiModel legTransportationTypeUiModel) {
        this.item = legTransportationTypeUiModel;
        synchronized (this) {
            // Bit 1 marks a new model; property id 2 is then announced before the rebind.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        String str;
        boolean z;
        int i;
        boolean z2;
        String str2;
        int i2;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LegTransportationTypeUiModel legTransportationTypeUiModel2 = this.item;
        long j2 = 3 & j;
        long j3 = 0;
        // When neither bit 1 nor bit 2 is set, nothing is touched; when a bit is set but the model
        // is null, the row is hidden and the icon and label resources get 0.
        if (j2 == 0 || legTransportationTypeUiModel2 == null) {
            z = false;
            i = 0;
            z2 = false;
            str = null;
            str2 = null;
            i2 = 0;
        } else {
            // Values are read only from the model; none is observed, so later changes inside the
            // model need a new setModel or invalidateAll.
            z = legTransportationTypeUiModel2.isSupported();
            int i3 = legTransportationTypeUiModel2.getTransportationIconRes();
            String str3 = legTransportationTypeUiModel2.getAccessibilityLabel();
            str = legTransportationTypeUiModel2.getTransferType();
            z2 = legTransportationTypeUiModel2.getShowTransferType();
            i2 = legTransportationTypeUiModel2.getTransportationLabelRes();
            str2 = str3;
            i = i3;
        }
        if (j2 != j3) {
            UiHelpers.setVisibleOrGone(this.rootLayout, z);
            ImageBindingAdapter.setImageResource(this.iconView, i);
            TripUtils.setTextIfChanged(this.titleView, str);
            // The title and, two lines below, the divider share the same flag, so hiding the
            // transfer type also removes the divider.
            UiHelpers.setVisibleOrGone(this.titleView, z2);
            TextAccessibilityAdapter.setTextResource(this.subtitleView, i2);
            UiHelpers.setVisibleOrGone(this.divider, z2);
            // Content descriptions require API level 4; both text views get the same accessibility
            // label.
            if (ViewDataBinding.SDK_INT >= 4) {
                this.titleView.setContentDescription(str2);
                this.subtitleView.setContentDescription(str2);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags; 2 passes the mask 3 in executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(Object obj) {
        setModel((LegTransportationTypeUiModel)obj);
        return true;
    }

    static {
        sIdToIndex.put(IdResources.vltt_bg, 5);
        sIdToIndex.put(IdResources.vltt_padding, 6);
        sIdToIndex.put(IdResources.vltt_space, 7);
    }

    public TicketItemBinding(View root) {
        // Slot 0 is the root ConstraintLayout, slots 1 to 4 are the tagged views, and slots 5 to 7
        // come from sIdToIndex.
        this(root, mapBindings(root, 8, null, sIdToIndex));
    }

    // Receives the views resolved from the layout by mapBindings.
    private TicketItemBinding(View root, Object[] bindings) {
        // The base constructor takes icon, title, subtitle and divider, which are slots 1, 4, 2
        // and 3.
        super(null, root, (ImageView)bindings[1], (TextView)bindings[4], (TextView)bindings[2], (MaterialDivider)bindings[3]);
        // -1 marks every bit pending until invalidateAll narrows the flags to 2.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
