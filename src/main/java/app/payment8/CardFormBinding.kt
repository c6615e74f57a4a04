/*
 * Binds a stored-card payment form and its included toolbar to a CreditCardViewModel in formState:
 * title, card icon, error text, an input bound to the security code, an installments dropdown and
 * a submit button. Observable fields of the model register under slots 0 and 2 to 7 and mark bits
 * in dirtyFlags through onFieldChange, while setFormState and invalidateAll mark broader bits and
 * request a rebind. executeBindings drains the flags under the lock and updates only views whose
 * bits are set, including a length filter on the input and the dropdown's selected item.
 * Submitting goes through clickCallback to onClick, which encrypts only the security code, adds
 * any chosen installment plan and posts a PayConfirmed event to the model's state.
 */
package app.payment8

import android.text.InputFilter
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import adapters.PaymentResult
import app.adyen.CreditCardViewModel
import app.adyen.InstallmentOptionModel
import app.adyen.PayConfirmed
import app.checkout3.ItemClickHandler
import app.core2.DispatchHandler
import app.delegate.TripUtils
import app.dispatch3.ClickCallback
import app.event.ConsumableEvent
import app.installment.UiHelpers
import app.payment.res.ViewIds
import app.payment6.AdyenCardPaymentData
import app.resource.ids.LayoutResourceIds
import app.ui.widgets2.AutoCompleteTextViewData
import app.ui.widgets2.ToolbarBinding
import androidx.databinding.ViewDataBinding
import callback.ClickHandler
import com.adyen.checkout.components.core.Installments
import com.adyen.checkout.components.core.paymentmethod.CardPaymentMethod
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import crypto.Encrypter
import image.ImageBindingAdapter
import json.GenerationInfo
import androidx.databinding.ViewDataBinding.IncludedLayouts
import app.payment.method.PaymentMethodType
import app.events2.MultiTypeHolder
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * Slots from mapBindings: 0 is the root LinearLayout, 4 and 6 are captured below, 8 holds the
 * toolbar binding, 9 to 11 are found by id, and the rest go to FormBinding.
 */
class CardFormBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : FormBinding(
    null,
    view,
    bindings[7] as Button,
    bindings[2] as ImageView,
    bindings[1] as TextView,
    bindings[11] as TextInputLayout,
    bindings[3] as TextView,
    bindings[5] as TextInputLayout,
    bindings[8] as ToolbarBinding
), ClickHandler {
    /**
     * Text change listener attached to numberInput in executeBindings; it is built with id 3 and
     * this binding.
     */
    val textWatcher: DispatchHandler = DispatchHandler(3, this)
    /**
     * Slot n of onFieldChange marks bit 1 shl n (1 to 0x80); 0x100 marks a new model, 0x200 the
     * listener and watcher setup, and -1 starts with everything set.
     */
    var dirtyFlags: Long = -1L

    val numberInput: TextInputEditText
    val monthDropdown: MaterialAutoCompleteTextView
    val clickCallback: ClickCallback

    /**
     * Twelve slots are filled; sViewsWithIds places three views by id at slots 9 to 11.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 12, INCLUDES, sViewsWithIds))

    init {
        submitButton.tag = null
        iconView.tag = null
        titleView.tag = null
        errorView.tag = null
        passwordInput.tag = null
        // The toolbar binding gets this one as its parent, so its changes schedule a rebind here.
        val toolbar: ViewDataBinding? = holder
        if (toolbar != null) {
            toolbar.containingBinding = this
        }
        val linearLayout = bindings[0] as LinearLayout
        linearLayout.tag = null
        this.numberInput = bindings[4] as TextInputEditText
        this.numberInput.tag = null
        this.monthDropdown = bindings[6] as MaterialAutoCompleteTextView
        this.monthDropdown.tag = null
        setRootTag(view)
        this.clickCallback = ClickCallback(6, this)
        // Runs last, after every field is assigned, because it schedules the first
        // executeBindings.
        invalidateAll()
    }

    /**
     * Maps the observable slot to its dirty bit; only fieldId 0, meaning the whole observable
     * changed, counts, and any other id returns false.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelNumber(fieldId)
            1 -> return onChangeViewModelHolder(fieldId)
            2 -> return onChangeViewModelCvc(fieldId)
            3 -> return onChangeViewModelExpiry(fieldId)
            4 -> return onChangeViewModelError(fieldId)
            5 -> return onChangeViewModelInstallments(fieldId)
            6 -> return onChangeViewModelMonths(fieldId)
            7 -> {
                return if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
                    true
                } else {
                    false
                }
            }
            else -> return false
        }
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwarded so the toolbar observes with the same lifecycle owner.
        holder.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Always false; the model only arrives through setFormState.
     */
    override fun setVariable(value: Any?): Boolean {
        return false
    }

    /**
     * 0x100 is part of every per-field mask (0x301 to 0x380), so a new model re-reads all
     * observables and the plain properties under 0x300.
     */
    override fun setFormState(value: CreditCardViewModel?) {
        formState = value
        synchronized(this) { dirtyFlags = dirtyFlags or 0x100L }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Slot 5 holds validationRules, so bit 0x20 refreshes the submit button's enabled state.
     */
    fun onChangeViewModelInstallments(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
            return true
        }
        return false
    }

    /**
     * Slot 4 holds cardInputState, so bit 0x10 refreshes the card icon.
     */
    fun onChangeViewModelError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
            return true
        }
        return false
    }

    /**
     * Slot 3 holds securityCodeLength, so bit 8 rebuilds the input's length filter.
     */
    fun onChangeViewModelExpiry(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 8L }
            return true
        }
        return false
    }

    /**
     * Slot 2 holds expirationDate, so bit 4 refreshes the error text.
     */
    fun onChangeViewModelCvc(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 4L }
            return true
        }
        return false
    }

    fun onChangeViewModelHolder(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 2L }
            return true
        }
        return false
    }

    /**
     * Slot 0 holds selectedInstallment, so bit 1 refreshes the dropdown selection.
     */
    fun onChangeViewModelNumber(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 1L }
            return true
        }
        return false
    }

    /**
     * Slot 6 holds description, so bit 0x40 refreshes the title.
     */
    fun onChangeViewModelMonths(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
            return true
        }
        return false
    }

    override fun onClick(view: View?, viewId: Int) {
        val asUiModel: CreditCardViewModel? = formState

        if (asUiModel != null) {
            // Analytics are tracked before the request is built, so a tap that later throws is
            // still counted.
            asUiModel.analytics.track(MultiTypeHolder(PaymentMethodType.ADYEN_CC.key, PaymentMethodType.ADYEN_CC.name))
            val events = asUiModel.state
            // paymentData and securityCode must be non-null at submit time; the !! throws
            // otherwise.
            val card = asUiModel.paymentData!!
            val securityCode = asUiModel.securityCode.get()!!
            val encrypter = asUiModel.encryptCreditCardSecurityCode.creditCardEncryptor

            // Only the CVC is encrypted; the card itself is referenced by its stored id
            val cardInfo = GenerationInfo()
            // Whitespace is stripped before the check, so "12 3" becomes "123" and passes, while
            // "12a" throws.
            cardInfo.label = securityCode.replace(Regex("\\s"), "")
            cardInfo.generationTime = Date()
            val cvc = cardInfo.label
            if (cvc != null && !cvc.matches(Regex("[0-9]{3,4}"))) {
                throw IllegalStateException("cvc must be null or have 3 to 4 digits.")
            }
            val publicKey = encrypter.publicKey
            // number, holderName and expiryMonth/Year are put as null, which makes org.json drop
            // those keys, so the payload holds only generationtime and cvc.
            val json = JSONObject()
            var installments: Installments? = null
            val encryptedCvc: String? = try {
                json.put("generationtime", GenerationInfo.dateFormat.format(cardInfo.generationTime))
                json.put("number", null)
                json.put("holderName", null)
                json.put("cvc", cardInfo.label)
                json.put("expiryMonth", null)
                json.put("expiryYear", null)
                val payload = json.toString()
                // Encrypted with the encryptor's public key; a JSONException is logged and leaves
                // encryptedCvc null.
                Encrypter(publicKey).encrypt(payload)
            } catch (e: JSONException) {
                Log.e("a", e.message, e)
                null
            }
            // The card is referenced by its stored recurringDetailReference with type scheme, plus
            // the brand name when a brand is known.
            val method = CardPaymentMethod(
                type = "scheme", encryptedSecurityCode = encryptedCvc, storedPaymentMethodId = card.recurringDetailReference,
                brand = asUiModel.cardBrand?.brandName
            )
            // A plan is added only when options exist and the selected index points at an
            // InstallmentOptionModel; for example, index 2 in a two-item list gives null from
            // getOrNull, so no plan is sent.
            val options = asUiModel.installmentOptionsMap
            if (options != null) {
                val option = options.getOrNull(asUiModel.selectedInstallment.get())
                if (option != null) {
                    val installment = option.data as InstallmentOptionModel?
                    if (installment != null) {
                        installments = Installments(null, installment.value)
                    }
                }
            }
            val paymentData = AdyenCardPaymentData(method, installments)
            val confirmedCard = asUiModel.paymentData!!
            val amount = asUiModel.selectedInstallmentIndex
            val event = PayConfirmed(paymentData, confirmedCard.shopperReference, amount)
            // The event is wrapped in ConsumableEvent and assigned to state, which is how the
            // submission leaves this binding.
            events.value = ConsumableEvent(event)
        }
    }

    override fun executeBindings() {
        // Reads and clears the flags in one locked step, so bits set during this pass are kept for
        // the next.
        val dirty: Long = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val asUiModel: CreditCardViewModel? = formState

        var installmentIndex = 0
        var errorText: String? = null
        var installments: List<*>? = null
        var listener: ItemClickHandler? = null
        var maxLength = 0
        var iconResource = 0
        var submitEnabled = false
        var securityCodeText: String? = null
        var showInstallments = false
        var titleText: String? = null

        // 0x3fd is the union of the read masks below, without bit 2, because slot 1 is never
        // registered here; a securityCodeLength change sets 8, so only the 0x308 block runs.
        if ((dirty and 0x3fdL) != 0L) {
            if ((dirty and 0x301L) != 0L) {
                val selectedInstallment = asUiModel?.selectedInstallment
                updateRegistration(0, selectedInstallment)
                installmentIndex = selectedInstallment?.get() ?: 0
            }
            if ((dirty and 0x304L) != 0L) {
                val errorMessage = asUiModel?.expirationDate
                updateRegistration(2, errorMessage)
                errorText = errorMessage?.get() as String?
            }
            // These are plain properties, not observables, so they refresh only on a new model
            // (0x100) or full invalidation (0x200).
            if ((dirty and 0x300L) != 0L && asUiModel != null) {
                showInstallments = asUiModel.hasInstallmentOptions
                installments = asUiModel.installmentOptionsMap
                listener = asUiModel.submitAction
            }
            if ((dirty and 0x308L) != 0L) {
                val securityCodeLength = asUiModel?.securityCodeLength
                updateRegistration(3, securityCodeLength)
                maxLength = securityCodeLength?.get() ?: 0
            }
            if ((dirty and 0x310L) != 0L) {
                val cardIcon = asUiModel?.cardInputState
                updateRegistration(4, cardIcon)
                iconResource = cardIcon?.get() ?: 0
            }
            if ((dirty and 0x320L) != 0L) {
                val enabledState = asUiModel?.validationRules
                updateRegistration(5, enabledState)
                submitEnabled = enabledState?.get() ?: false
            }
            if ((dirty and 0x340L) != 0L) {
                val title = asUiModel?.description
                updateRegistration(6, title)
                titleText = title?.get() as String?
            }
            if ((dirty and 0x380L) != 0L) {
                val securityCode = asUiModel?.securityCode
                updateRegistration(7, securityCode)
                securityCodeText = securityCode?.get() as String?
            }
        }

        if ((dirty and 0x320L) != 0L) {
            submitButton.isEnabled = submitEnabled
        }
        // Removing before adding keeps a single watcher on numberInput when this block runs again.
        if ((dirty and 0x200L) != 0L) {
            submitButton.setOnClickListener(clickCallback)
            this.numberInput.removeTextChangedListener(this.textWatcher)
            this.numberInput.addTextChangedListener(this.textWatcher)
        }
        if ((dirty and 0x310L) != 0L) {
            ImageBindingAdapter.setImageResource(iconView, iconResource)
        }
        if ((dirty and 0x340L) != 0L) {
            TripUtils.setTextIfChanged(titleView, titleText)
        }
        if ((dirty and 0x304L) != 0L) {
            TripUtils.setTextIfChanged(errorView, errorText)
        }
        if ((dirty and 0x300L) != 0L) {
            // passwordInput is shown only when the model has installment options.
            UiHelpers.setVisibleOrGone(this.passwordInput, showInstallments)
            this.monthDropdown.setOnItemClickListener(listener)
            PaymentResult.setAdapterItems(this.monthDropdown, installments)
        }
        if ((dirty and 0x308L) != 0L) {
            // Replaces an existing length filter or appends a new one
            val editText: TextView = this.numberInput
            var filters: Array<InputFilter?> = editText.filters
            // Example with maxLength 4: [A, LengthFilter(3)] becomes [A, LengthFilter(4)], [A]
            // becomes [A, LengthFilter(4)], and an equal max is left in place.
            if (filters != null) {
                var i = 0
                while (true) {
                    if (i >= filters.size) {
                        val length = filters.size
                        val extended = arrayOfNulls<InputFilter>(length + 1)
                        System.arraycopy(filters, 0, extended, 0, filters.size)
                        extended[length] = InputFilter.LengthFilter(maxLength)
                        filters = extended
                        break
                    }
                    val filter = filters[i]
                    if (filter is InputFilter.LengthFilter) {
                        if (filter.max != maxLength) {
                            filters[i] = InputFilter.LengthFilter(maxLength)
                        }
                        break
                    }
                    i++
                }
            } else {
                filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }
            editText.filters = filters
        }
        if ((dirty and 0x380L) != 0L) {
            TripUtils.setTextIfChanged(this.numberInput, securityCodeText)
        }
        // Comes after the adapter update, so when both blocks run the new list's count is checked;
        // -1 or an out-of-range index clears the list selection but keeps the current text.
        if ((dirty and 0x301L) != 0L) {
            val dropdown: AutoCompleteTextView = monthDropdown
            if (installmentIndex != -1 && dropdown.adapter != null && installmentIndex < dropdown.adapter.count) {
                dropdown.setListSelection(installmentIndex)
                // Passing false turns off filtering, so setting the text does not open the
                // dropdown.
                dropdown.setText(dropdown.adapter.getItem(installmentIndex).toString(), false)
            } else {
                dropdown.setListSelection(-1)
            }
        }
        holder.executePendingBindings()
    }

    /**
     * Pending if any local bit is set or the toolbar still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return if (holder.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Replaces the flags with just 0x200, invalidates the toolbar, and schedules a rebind.
     */
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 512L }
        holder.invalidateAll()
        requestRebind()
    }

    companion object {
        @JvmField
        val INCLUDES: IncludedLayouts = IncludedLayouts(12)

        @JvmField
        val sViewsWithIds: SparseIntArray

        /**
         * Slot 0 includes the toolbar layout at slot 8, and the id map lets mapBindings place the
         * divider, expiry title and CVC layout at slots 9 to 11.
         */
        init {
            INCLUDES.setIncludes(
                0, intArrayOf(8),
                intArrayOf(LayoutResourceIds.toolbar),
                arrayOf("toolbar")
            )
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(ViewIds.fascci_divider, 9)
            sViewsWithIds.put(ViewIds.fascci_expiry_date_title, 10)
            sViewsWithIds.put(ViewIds.fascci_cvc, 11)
        }
    }
}
