/*
 * Abstract data binding for a checkout screen that keeps direct references to the thirteen views
 * and nested bindings of its layout. The constructor assigns all of them once, as final fields. It
 * also holds a CheckoutViewModel slot that concrete subclasses fill through setData.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.cart.databinding.CartBindingBase;
import checkout.CheckoutViewModel;
import app.ui.widgets2.ToolbarBinding;

public abstract class CheckoutBinding extends androidx.databinding.ViewDataBinding
{
    /**
     * Fixed at 0 by the static initializer below. Because it is assigned there and not at its
     * declaration, it is not a compile-time constant.
     */
    public static final int DEFAULT_INDEX;
    public final CarrierItemsBinding mHeader;
    public final CartBindingBase mFooter;
    public final ConfirmActionBinding mBody;
    public final LinearLayout mContainer;
    public final ViewConsentsBinding mTitle;
    public final ViewCheckoutErrorBinding mSubtitle;
    public final AbstractCardBinding mAmount;
    public final ButtonProgressBaseBinding mNote;
    public final VoucherPaymentBaseBinding mActions;
    public final NestedScrollView mScroll;
    public final MaterialCardBinding mFooterBar;
    public final CheckboxFieldBinding mStatus;
    public final ToolbarBinding mToolbar;
    /**
     * Starts as null; setData is the declared way to supply it, and each subclass decides how to
     * store it.
     */
    public CheckoutViewModel mData;
    
    public CheckoutBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final CarrierItemsBinding mHeader, final CartBindingBase mFooter, final ConfirmActionBinding mBody, final LinearLayout mContainer, final ViewConsentsBinding mTitle, final ViewCheckoutErrorBinding mSubtitle, final AbstractCardBinding mAmount, final ButtonProgressBaseBinding mNote, final VoucherPaymentBaseBinding mActions, final NestedScrollView mScroll, final MaterialCardBinding mFooterBar, final CheckboxFieldBinding mStatus, final ToolbarBinding mToolbar) {
        // 15 is handed to ViewDataBinding as the count of local observable slots, which a subclass
        // later fills through updateRegistration.
        super(15, view, bindingComponent);
        this.mHeader = mHeader;
        this.mFooter = mFooter;
        this.mBody = mBody;
        this.mContainer = mContainer;
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
        this.mAmount = mAmount;
        this.mNote = mNote;
        this.mActions = mActions;
        this.mScroll = mScroll;
        this.mFooterBar = mFooterBar;
        this.mStatus = mStatus;
        this.mToolbar = mToolbar;
    }
    
    /**
     * Each concrete binding decides how the new view model is stored and which parts it marks for
     * rebinding.
     */
    public abstract void setData(final CheckoutViewModel viewModel);
    
    static {
        DEFAULT_INDEX = 0;
    }
}
