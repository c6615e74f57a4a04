/*
 * Binds a payment step card layout to a PaymentMethodsViewModel and keeps its views, four included
 * sub-bindings and click handlers in step with the model's observables. Observable changes arrive
 * through onFieldChange, which maps registration slot n to bit 2^n of dirtyFlags. setViewModel ORs
 * in bit 0x4000, and invalidateAll resets the set to bit 0x8000. executeBindings takes a snapshot
 * of the flags and clears them, then reads only the observables whose bits are set and
 * re-registers them so later changes come back through onFieldChange. It then writes visibility,
 * text, checked state and child models to the views, and clicks on the content view and the button
 * both end in onClick.
 */
package app.ui.binding3

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.cart6.Id
import app.cart6.Layout2
import app.checkout2.InvoiceFormState
import app.checkout2.NoOp
import androidx.databinding.ObservableBoolean as ObservableFlag
import app.checkout2.PaymentMethodsViewModel
import app.checkout2.PaymentViewModel
import app.checkout2.PaymentSummaryHandler
import callback.ClickListener as ClickHandler
import callback.ClickHandler as ClickListener
import app.delegate.TripUtils
import app.event.ConsumableEvent
import app.installment.UiHelpers
import app.payment8.TaggedCallback
import app.state3.VoucherViewModel
import t.JsonUtils2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.switchmaterial.SwitchMaterial
import de.braberio.checkout.ui.payment.voucher.VoucherInputView

/**
 * The bindings array comes from mapBindings with 17 slots, and each index here must match the slot
 * the layout assigns to that view or included layout, or a cast fails or binds the wrong view.
 * Slots 12 to 15 are the included layouts declared in the companion, slot 0 is the card root and
 * slot 2 is contentLayout.
 */
class PaymentStepBinding private constructor(view: View, bindings: Array<Any?>) : VoucherPaymentBaseBinding(
    null, view,
    bindings[15] as InvoiceEditBaseBinding?,
    bindings[10] as MaterialDivider?,
    bindings[4] as Button?,
    bindings[3] as View?,
    bindings[14] as SwitchItemBaseBinding?,
    bindings[9] as MaterialDivider?,
    bindings[13] as RadioGroupBinding?,
    bindings[6] as MaterialDivider?,
    bindings[1] as CircularProgressIndicator?,
    bindings[7] as SwitchMaterial?,
    bindings[8] as MaterialDivider?,
    bindings[12] as PlaceholderBinding?,
    bindings[5] as MaterialDivider?,
    bindings[11] as VoucherInputView?
), ClickListener {

    /**
     * mapBindings walks the inflated view and fills a 17-slot array using includedLayouts and
     * sViewsWithIds, so the companion object must have initialised both before this runs.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 17, includedLayouts, sViewsWithIds))

    /**
     * Checked-change callback tagged 11. It is attached to switchView only during a full rebind
     * (bit 0x8000).
     */
    val callback: TaggedCallback = TaggedCallback(11, this)

    // Bit set of pending binding updates; -1 forces a full rebind.
    var dirtyFlags: Long = -1L

    /**
     * Visibility follows the view model's isLoadingSave, written under mask 49156.
     */
    val contentLayout: ConstraintLayout

    /**
     * Click handler with source id 2, attached to button on a full rebind. onClick maps id 2 to
     * posting NoOp.
     */
    val secureCallback: ClickHandler

    /**
     * Click handler with source id 1, set on contentView whenever isSaveVisible or the view model
     * changes.
     */
    val visibilityCallback: ClickHandler

    /**
     * Clears the tags on bound views once mapBindings has used them and registers the four
     * included bindings as children. It creates both click handlers before invalidateAll, because
     * the first full rebind attaches those handlers.
     */
    init {
        (bindings[0] as MaterialCardView).setTag(null)
        contentLayout = bindings[2] as ConstraintLayout
        contentLayout.setTag(null)
        setContainedBinding(header)
        topDivider.setTag(null)
        button.setTag(null)
        contentView.setTag(null)
        setContainedBinding(switchItem)
        bottomDivider.setTag(null)
        setContainedBinding(radioGroup)
        middleDivider.setTag(null)
        progressIndicator.setTag(null)
        switchView.setTag(null)
        lowerDivider.setTag(null)
        setContainedBinding(placeholder)
        footerDivider.setTag(null)
        voucherInput.setTag(null)
        setRootTag(view)
        secureCallback = ClickHandler(2, 0, this)
        visibilityCallback = ClickHandler(1, 0, this)
        // Sets dirtyFlags to 0x8000 and requests the first rebind, which makes every mask in
        // executeBindings match.
        invalidateAll()
    }

    /**
     * Source ids 1 (contentView) and 2 (button) lead to the same action, posting NoOp.INSTANCE to
     * viewModel.events. Any other id, or a null viewModel, does nothing.
     */
    override fun onClick(view: View?, sourceId: Int) {
        val event = NoOp.INSTANCE
        if (sourceId != 1) {
            if (sourceId == 2) {
                val viewModel = this.viewModel

                if (viewModel != null) {
                    viewModel.events.setValue(event)
                }
            }
        } else {
            val viewModel = this.viewModel

            if (viewModel != null) {
                viewModel.events.setValue(event)
            }
        }
    }

    /**
     * Local field id n matches the updateRegistration(n, ...) slot in executeBindings, and its
     * handler sets bit 2^n of dirtyFlags; for example, id 10 (shouldSavePaymentState) sets 1024.
     * Only fieldId 0 marks a flag, and any other property id returns false, so no rebind is
     * scheduled. Ids 3, 6, 7 and 9 are the included bindings.
     */
    public override fun onFieldChange(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                observable as ObservableField<*>?
                return this.onChangeUiStateFlag(fieldId)
            }
            1 -> {
                observable as ObservableField<*>?
                return this.onChangeTitleFlag(fieldId)
            }
            2 -> {
                observable as ObservableBoolean?
                return this.onChangeLoadingFlag(fieldId)
            }
            3 -> {
                observable as PlaceholderBinding?
                return this.onChangeSwitchFlag(fieldId)
            }
            4 -> {
                observable as ObservableBoolean?
                return this.onChangeMethodsFlag(fieldId)
            }
            5 -> {
                observable as ObservableBoolean?
                return this.onChangeInvoiceFlag(fieldId)
            }
            6 -> {
                observable as RadioGroupBinding?
                return this.onChangeDividerFlag(fieldId)
            }
            7 -> {
                observable as SwitchItemBaseBinding?
                return this.onChangePriceFlag(fieldId)
            }
            8 -> {
                observable as ObservableBoolean?
                return this.onChangeSecureFlag(fieldId)
            }
            9 -> {
                observable as InvoiceEditBaseBinding?
                return this.onChangeErrorFlag(fieldId)
            }
            10 -> {
                observable as ObservableBoolean?
                return this.onChangeVoucherFlag(fieldId)
            }
            11 -> {
                observable as ObservableBoolean?
                return this.onChangeAddressFlag(fieldId)
            }
            12 -> {
                observable as ObservableBoolean?
                return this.onChangeHeaderFlag(fieldId)
            }
            13 -> {
                // Slot 13 is shouldSavePaymentLive and is handled inline. It sets 0x2000, which
                // mask 57344 picks up to show or hide switchView and lowerDivider.
                observable as ObservableBoolean?
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = 0x2000L or this.dirtyFlags
                        changed = true
                    }
                }
                return changed
            }
            else -> return false
        }
    }

    /**
     * The included bindings receive the same owner, so they observe under the same lifecycle as
     * this binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.placeholder.setLifecycleOwner(lifecycleOwner)
        this.radioGroup.setLifecycleOwner(lifecycleOwner)
        this.switchItem.setLifecycleOwner(lifecycleOwner)
        this.header.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Accepts any variable and casts it to PaymentMethodsViewModel. A different type throws
     * ClassCastException, and true is returned even for null.
     */
    override fun setVariable(variable: Any?): Boolean {
        this.setViewModel(variable as PaymentMethodsViewModel?)
        return true
    }

    /**
     * Bit 0x4000 is part of every 49152-based mask, so a new view model makes executeBindings
     * re-read every observable and re-register against the new instances. notifyPropertyChanged(2)
     * then tells outer observers that the property changed.
     */
    override fun setViewModel(vpcPayment: PaymentMethodsViewModel?) {
        this.viewModel = vpcPayment
        synchronized(this) {
            this.dirtyFlags = 0x4000L or this.dirtyFlags
        }
        this.notifyPropertyChanged(2)
        this.requestRebind()
    }

    /**
     * Local field 0 is accessibilityDescription. Its bit 1 lets mask 49153 refresh contentView's
     * content description.
     */
    fun onChangeUiStateFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = 1L or this.dirtyFlags
                return true
            }
        }
        return false
    }

    /**
     * Field 5 is invoiceAvailabilityMediator. Bit 32 feeds masks 51232 and 49184, which redraw
     * topDivider.
     */
    fun onChangeInvoiceFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = 32L or this.dirtyFlags
                return true
            }
        }
        return false
    }

    /**
     * Field 11 is invoiceVisibilityMediator. Bit 2048 feeds mask 51200, which redraws
     * bottomDivider.
     */
    fun onChangeAddressFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = 2048L or this.dirtyFlags
                return true
            }
        }
        return false
    }

    /**
     * Field 12 is isSaveVisible. Bit 4096 feeds mask 53248, which sets button visibility and
     * contentView clickability.
     */
    fun onChangeHeaderFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = 4096L or this.dirtyFlags
                return true
            }
        }
        return false
    }

    /**
     * Field 4 is isLoadingMethods. Bit 16 drives progressIndicator through mask 49168.
     */
    fun onChangeMethodsFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = 16L or this.dirtyFlags
                return true
            }
        }
        return false
    }

    /**
     * Field 8 is the payment selection's isLoading. Bit 256 drives middleDivider, the placeholder
     * root and footerDivider through mask 49408.
     */
    fun onChangeSecureFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = 256L or this.dirtyFlags
                return true
            }
        }
        return false
    }

    /**
     * Field 2 is isLoadingSave. Bit 4 drives contentLayout through mask 49156.
     */
    fun onChangeLoadingFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = 4L or this.dirtyFlags
                return true
            }
        }
        return false
    }

    /**
     * Field 1 is formattedHtml of savePaymentUiModel. Bit 2 refreshes switchView's text through
     * mask 49154.
     */
    fun onChangeTitleFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = 2L or this.dirtyFlags
                return true
            }
        }
        return false
    }

    /**
     * Field 10 is shouldSavePaymentState. Bit 1024 refreshes switchView's checked state through
     * mask 50176.
     */
    fun onChangeVoucherFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = 1024L or this.dirtyFlags
                return true
            }
        }
        return false
    }

    /**
     * Field 7 is the switchItem binding. Bit 128 lies outside mask 64823, so a pass caused by it
     * only runs the children's executeBindings.
     */
    fun onChangePriceFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = 128L or this.dirtyFlags
                return true
            }
        }
        return false
    }

    /**
     * Field 9 is the header binding. Bit 512 likewise leads only to the child pass.
     */
    fun onChangeErrorFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = 512L or this.dirtyFlags
                return true
            }
        }
        return false
    }

    /**
     * Field 6 is the radioGroup binding, with bit 64, so it leads only to the child pass.
     */
    fun onChangeDividerFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = 64L or this.dirtyFlags
                return true
            }
        }
        return false
    }

    /**
     * Field 3 is the placeholder binding, with bit 8, so it leads only to the child pass.
     */
    fun onChangeSwitchFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = 8L or this.dirtyFlags
                return true
            }
        }
        return false
    }

    /**
     * Reads and clears dirtyFlags under the lock, so a change that arrives mid-pass sets a fresh
     * bit and schedules another pass instead of being lost. Locals fall back to null or false when
     * their mask misses. Each view is written only under the same mask that filled its local, so
     * those fallback values never reach a view.
     */
    public override fun executeBindings() {
        val flags: Long

        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val viewModel: PaymentMethodsViewModel? = this.viewModel
        var accessibilityText: String?
        var paymentLoading: Boolean
        var methodsLoading: Boolean
        var switchText: CharSequence?
        var switchChecked: Boolean
        var switchVisible: Boolean
        var voucherUiModel: VoucherViewModel?
        var invoiceState: InvoiceFormState?
        var invoiceVisible: Boolean
        var containerVisible: Boolean
        var saveVisible: Boolean
        var paymentSelection: PaymentViewModel?
        var contentVisible: Boolean

        // 64823 is 0xC000 plus the bits of the ten observables registered below (1, 2, 4, 16, 32,
        // 256, 1024, 2048, 4096, 8192). It leaves out the child bits 8, 64, 128 and 512. For
        // example, flags = 512 gives 64823 and 512 = 0, so the pass goes straight to the child
        // bindings.
        if ((64823L and flags) != 0L) {

            // Each inner mask is 0xC000 (full rebind or new view model) plus one observable's bit.
            // For example, 49153 = 49152 + 1 reads accessibilityDescription only when it or the
            // model changed.
            if ((flags and 49153L) != 0L) {

                val description: ObservableField<*>? = if (viewModel != null) {
                    viewModel.accessibilityDescription
                } else {
                    null
                }

                // Registering slot 0 again on each pass moves the listener to the current
                // observable, so a replaced field keeps reporting changes.
                this.updateRegistration(0, description)

                if (description != null) {
                    accessibilityText = description.get() as String?
                } else {
                    accessibilityText = null
                }
            } else {
                accessibilityText = null
            }

            // paymentSelection is needed both for its isLoading flag and for radioGroup, which is
            // set under 49152, and mask 49408 covers both cases.
            if ((flags and 49408L) != 0L) {

                if (viewModel != null) {
                    paymentSelection = viewModel.paymentMethodSelectionUiModel
                } else {
                    paymentSelection = null
                }

                val selectionLoading: ObservableBoolean?
                if (paymentSelection != null) {
                    selectionLoading = paymentSelection.isLoading
                } else {
                    selectionLoading = null
                }

                this.updateRegistration(8, selectionLoading)
                if (selectionLoading != null) {
                    paymentLoading = selectionLoading.get()
                } else {
                    paymentLoading = false
                }
            } else {
                paymentSelection = null
                paymentLoading = false
            }

            // contentVisible takes isLoadingSave unchanged. contentLayout is shown while that flag
            // is true and gone when it is false or missing.
            if ((flags and 49156L) != 0L) {
                val loadingSave: ObservableBoolean? = if (viewModel != null) {
                    viewModel.isLoadingSave
                } else {
                    null
                }

                this.updateRegistration(2, loadingSave)
                if (loadingSave != null) {
                    contentVisible = loadingSave.get()
                } else {
                    contentVisible = false
                }
            } else {
                contentVisible = false
            }

            if ((flags and 49168L) != 0L) {
                val loadingMethods: ObservableBoolean? = if (viewModel != null) {
                    viewModel.isLoadingMethods
                } else {
                    null
                }

                this.updateRegistration(4, loadingMethods)
                if (loadingMethods != null) {
                    methodsLoading = loadingMethods.get()
                } else {
                    methodsLoading = false
                }
            } else {
                methodsLoading = false
            }

            // 58370 = 49152 + 8192 + 1024 + 2, so savePaymentUiModel is fetched if any of its
            // three observables or the model changed. Each sub-mask below then decides which of
            // the three to read.
            if ((flags and 58370L) != 0L) {
                val savePayment: PaymentSummaryHandler? = if (viewModel != null) {
                    viewModel.savePaymentUiModel
                } else {
                    null
                }

                if ((flags and 49154L) != 0L) {
                    val title: ObservableField<*>? = if (savePayment != null) {
                        savePayment.formattedHtml
                    } else {
                        null
                    }

                    this.updateRegistration(1, title)
                    if (title != null) {
                        switchText = title.get() as CharSequence?
                    } else {
                        switchText = null
                    }
                } else {
                    switchText = null
                }

                if ((flags and 50176L) != 0L) {
                    val checked: ObservableBoolean?

                    if (savePayment != null) {
                        checked = savePayment.shouldSavePaymentState
                    } else {
                        checked = null
                    }

                    this.updateRegistration(10, checked)
                    if (checked != null) {
                        switchChecked = checked.get()
                    } else {
                        switchChecked = false
                    }
                } else {
                    switchChecked = false
                }

                if ((flags and 57344L) != 0L) {
                    val visible: ObservableBoolean?
                    if (savePayment != null) {
                        visible = savePayment.shouldSavePaymentLive
                    } else {
                        visible = null
                    }

                    this.updateRegistration(13, visible)
                    if (visible != null) {
                        switchVisible = visible.get()
                    } else {
                        switchVisible = false
                    }
                } else {
                    switchVisible = false
                }
            } else {
                switchText = null
                switchChecked = false
                switchVisible = false
            }

            // voucherInputUiModel is not registered as an observable, so only a full rebind or a
            // new view model refreshes it.
            if ((flags and 49152L) != 0L && viewModel != null) {
                voucherUiModel = viewModel.voucherInputUiModel
            } else {
                voucherUiModel = null
            }

            // 51232 = 49152 + 2048 + 32 covers both invoice mediators. Because the mask includes
            // 49152, invoiceState is also ready for header and switchItem below.
            if ((flags and 51232L) != 0L) {

                if (viewModel != null) {
                    invoiceState = viewModel.invoiceUiModel
                } else {
                    invoiceState = null
                }

                if ((flags and 49184L) != 0L) {
                    val containerHidden: ObservableFlag?
                    if (invoiceState != null) {
                        containerHidden = invoiceState.invoiceAvailabilityMediator
                    } else {
                        containerHidden = null
                    }

                    this.updateRegistration(5, containerHidden)
                    // The divider follows the negation. When invoiceAvailabilityMediator is true,
                    // containerVisible is false and topDivider is gone, and a missing observable
                    // reads as false, so the divider shows.
                    containerVisible = !(if (containerHidden != null) containerHidden.get() else false)
                } else {
                    containerVisible = false
                }

                if ((flags and 51200L) != 0L) {
                    val invoiceShown: ObservableFlag?
                    if (invoiceState != null) {
                        invoiceShown = invoiceState.invoiceVisibilityMediator
                    } else {
                        invoiceShown = null
                    }

                    this.updateRegistration(11, invoiceShown)
                    if (invoiceShown != null) {
                        invoiceVisible = invoiceShown.get()
                    } else {
                        invoiceVisible = false
                    }
                } else {
                    invoiceVisible = false
                }
            } else {
                invoiceState = null
                containerVisible = false
                invoiceVisible = false
            }

            // isSaveVisible sits directly on the view model, so mask 53248 needs no sub-model
            // lookup first.
            if ((flags and 53248L) != 0L) {

                val saveShown: ObservableBoolean?
                if (viewModel != null) {
                    saveShown = viewModel.isSaveVisible
                } else {
                    saveShown = null
                }

                this.updateRegistration(12, saveShown)
                if (saveShown != null) {
                    saveVisible = saveShown.get()
                } else {
                    saveVisible = false
                }
            } else {
                saveVisible = false
            }

        } else {
            paymentSelection = null
            accessibilityText = null
            switchText = null
            voucherUiModel = null
            invoiceState = null
            saveVisible = false
            invoiceVisible = false
            switchChecked = false
            contentVisible = false
            paymentLoading = false
            methodsLoading = false
            switchVisible = false
            containerVisible = false
        }

        if ((flags and 49156L) != 0L) {
            UiHelpers.setVisibleOrGone(this.contentLayout, contentVisible)
        }

        // Child bindings receive their models only on a full rebind or a change of view model.
        // Their own executeBindings runs at the end of this pass.
        if ((flags and 49152L) != 0L) {
            this.header.setViewModel(invoiceState)
            this.switchItem.setViewModel(invoiceState)
            this.radioGroup.setPaymentItem(paymentSelection)
            this.voucherInput.setUiModel(voucherUiModel!!)
        }

        if ((flags and 49184L) != 0L) {
            UiHelpers.setVisibleOrGone(this.topDivider, containerVisible)
        }

        // setOnClickListener makes a view clickable, so isClickable must be assigned after it for
        // saveVisible to take effect. contentView therefore takes clicks only while the save
        // button is visible.
        if ((flags and 53248L) != 0L) {
            UiHelpers.setVisibleOrGone(this.button, saveVisible)
            this.contentView.setOnClickListener(this.visibilityCallback)
            this.contentView.isClickable = saveVisible
        }

        // Only invalidateAll sets bit 0x8000, so the button's handler and the switch's checked
        // listener are attached once per full rebind, not on every change.
        if ((flags and 32768L) != 0L) {
            this.button.setOnClickListener(this.secureCallback)
            JsonUtils2.bindCheckedListener(this.switchView, callback)
        }

        // accessibilityText can be null here, which clears any earlier content description.
        if ((flags and 49153L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.contentView.setContentDescription(accessibilityText)
        }

        if ((flags and 51200L) != 0L) {
            UiHelpers.setVisibleOrGone(this.bottomDivider, invoiceVisible)
        }

        // All three views share one flag: they are shown while the selection reports loading and
        // gone otherwise.
        if ((flags and 49408L) != 0L) {
            UiHelpers.setVisibleOrGone(this.middleDivider, paymentLoading)
            UiHelpers.setVisibleOrGone(this.placeholder.root, paymentLoading)
            UiHelpers.setVisibleOrGone(this.footerDivider, paymentLoading)
        }

        if ((flags and 49168L) != 0L) {
            UiHelpers.setVisibleOrGone(this.progressIndicator, methodsLoading)
        }

        // Checked state (1024) and text (2) are applied apart from visibility (8192), so a hidden
        // switch still receives updates when its own bits change.
        if ((flags and 50176L) != 0L) {
            JsonUtils2.setChecked(this.switchView, switchChecked)
        }

        if ((flags and 49154L) != 0L) {
            TripUtils.setTextIfChanged(this.switchView, switchText)
        }

        if ((flags and 57344L) != 0L) {
            UiHelpers.setVisibleOrGone(this.switchView, switchVisible)
            UiHelpers.setVisibleOrGone(this.lowerDivider, switchVisible)
        }

        // Children run after this binding has pushed their new models, in the fixed order
        // placeholder, radioGroup, switchItem, header.
        ViewDataBinding.executeBindingsOn(this.placeholder)
        ViewDataBinding.executeBindingsOn(this.radioGroup)
        ViewDataBinding.executeBindingsOn(this.switchItem)
        ViewDataBinding.executeBindingsOn(this.header)
    }

    /**
     * Returns true if this binding or any included binding still has dirty bits. The lock covers
     * only this binding's own flags.
     */
    override fun hasPendingBindings(): Boolean {

        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }

        if (this.placeholder.hasPendingBindings()) {
            return true
        }

        if (this.radioGroup.hasPendingBindings()) {
            return true
        }

        if (this.switchItem.hasPendingBindings()) {
            return true
        }

        if (this.header.hasPendingBindings()) {
            return true
        }

        return false
    }

    /**
     * Assigns 0x8000 instead of ORing it in, because that bit alone matches every mask, so any
     * bits already set are covered anyway.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 32768L
        }

        this.placeholder.invalidateAll()
        this.radioGroup.invalidateAll()
        this.switchItem.invalidateAll()
        this.header.invalidateAll()
        this.requestRebind()
    }

    /**
     * The slot map is shared by all instances and must be ready before the first constructor call
     * passes it to mapBindings.
     */
    companion object {

        // Included layouts and the binding slots they occupy.
        @JvmField
        val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(17)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Layouts included inside slot 2 (contentLayout) take slots 12 to 15 in order. These
            // match the casts to PlaceholderBinding, RadioGroupBinding, SwitchItemBaseBinding and
            // InvoiceEditBaseBinding in the class header.
            includedLayouts.setIncludes(
                2,
                intArrayOf(12, 13, 14, 15),
                intArrayOf(
                    Layout2.view_secure_payment,
                    Layout2.view_payment_methods,
                    Layout2.view_payment_invoice,
                    Layout2.view_payment_address
                ),
                arrayOf(
                    "view_secure_payment",
                    "view_payment_methods",
                    "view_payment_invoice",
                    "view_payment_address"
                )
            )
            // Maps a view that has an id but no binding expression; here one view goes to slot 16.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(Id.vpc_card_header, 16)
        }
    }
}
