/*
 * Binds a TravelConsentState to a header text and a checkbox inside a root layout whose visibility
 * the model controls. Four observed model fields each set one dirty bit through onFieldChange,
 * setModel sets 0x10 and invalidateAll sets 0x20. executeBindings takes the bits and updates only
 * the matching views. The binding is also the checkbox's change listener, so a user's tap flows
 * back into the model through onCheckedChanged.
 */
package app.ui.binding3

import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter

import com.google.android.material.checkbox.MaterialCheckBox

import app.accessibility.TextAccessibilityAdapter
import android.widget.CompoundButton.OnCheckedChangeListener as CheckedChangeCallback
import consent6.TravelConsentState
import app.installment.UiHelpers
import app.cart6.Id
import app.resource.ids.StringResources

class UkConsentBinding private constructor(view: View, bindings: Array<Any?>) : CheckboxHeaderBinding(view, bindings[2] as TextView, bindings[0] as ConstraintLayout, bindings[1] as MaterialCheckBox, null), CheckedChangeCallback {
    /**
     * Bit 0x1 is consentEvent, 0x2 is consentRequired, 0x4 is consentGiven, 0x8 is isNeeded, 0x10
     * is a new model and 0x20 is a full refresh; -1 sets them all until invalidateAll replaces it.
     */
    private var mDirtyFlags: Long = -1
    private val checkedChangeListener: CheckedChangeCallback

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 4, null, idMap))

    /**
     * Sets itself as the listener before invalidateAll, whose 0x20 bit makes executeBindings
     * attach it.
     */
    init { headerText.setTag(null); checkBox.setTag(null); layoutRoot.setTag(null); setRootTag(view); checkedChangeListener = this; invalidateAll() }
    /**
     * A non-null value that isn't a TravelConsentState throws ClassCastException; null clears the
     * model.
     */
    override fun setVariable(variable: Any?): Boolean { setModel(variable as TravelConsentState?); return true }
    override fun setModel(v: TravelConsentState?) { this.model = v; synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }; notifyPropertyChanged(2); requestRebind() }
    fun onChangeConsentCheckedFlag(i: Int): Boolean = if (i != 0) false else { synchronized(this@UkConsentBinding) { mDirtyFlags = mDirtyFlags or 4L }; true }
    fun onChangeConsentTextFlag(i: Int): Boolean = if (i != 0) false else { synchronized(this@UkConsentBinding) { mDirtyFlags = mDirtyFlags or 2L }; true }
    fun onChangeConsentHeaderFlag(i: Int): Boolean = if (i != 0) false else { synchronized(this@UkConsentBinding) { mDirtyFlags = mDirtyFlags or 1L }; true }
    /**
     * Local 0 is registered for consentEvent, 1 for consentRequired, 2 for consentGiven and 3 for
     * isNeeded; only fieldId 0 marks a bit.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean = when (localFieldId) { 0 -> onChangeConsentHeaderFlag(fieldId); 1 -> onChangeConsentTextFlag(fieldId); 2 -> onChangeConsentCheckedFlag(fieldId); 3 -> if (fieldId == 0) { synchronized(this@UkConsentBinding) { mDirtyFlags = mDirtyFlags or 8L }; true } else false; else -> false }
    /**
     * Without a model the change is ignored. The checked state goes to consentGiven and is
     * persisted, and consentEvent is 0 when checked and the fill-field error when unchecked.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) { val x = model ?: return; val e = x.consentEvent; if (isChecked) e.set(0) else e.set(StringResources.payment_error_toast_fill_field_text); x.consentGiven.set(isChecked); x.setUkTravelConsent.ukTravelConsentStore.repository.setValue(isChecked); if (isChecked) e.set(0) }

    override fun executeBindings() {
        var dirty: Long; synchronized(this) { dirty = mDirtyFlags; mDirtyFlags = 0L }
        val model = this.model
        val showView: Boolean
        val headerText: CharSequence?
        val consentEvent: Int
        val consentGiven: Boolean
        // 0x3f is every bit. Each block registers its observable again, and when its bit is clear
        // the value falls back to 0, false or null.
        if ((dirty and 0x3fL) != 0L) {
            if ((dirty and 0x31L) != 0L) { val ld = model?.consentEvent; updateRegistration(0, ld); consentEvent = ld?.get() ?: 0 } else consentEvent = 0
            if ((dirty and 0x32L) != 0L) { val fd = model?.consentRequired; updateRegistration(1, fd); showView = fd?.get() ?: false } else showView = false
            if ((dirty and 0x34L) != 0L) { val tf = model?.consentGiven; updateRegistration(2, tf); consentGiven = tf?.get() ?: false } else consentGiven = false
            if ((dirty and 0x38L) != 0L) { val fHeader = model?.isNeeded; updateRegistration(3, fHeader); headerText = fHeader?.get() } else headerText = null
        } else { headerText = null; consentGiven = false; showView = false; consentEvent = 0 }
        if ((dirty and 0x38L) != 0L) { TextViewBindingAdapter.setText(this.headerText, headerText); TextAccessibilityAdapter.applyAccessibility(this.headerText, headerText) }
        // Because a check sets consentEvent to 0 and an uncheck sets the fill-field id, the
        // header's error follows the checkbox.
        if ((dirty and 0x31L) != 0L) TextAccessibilityAdapter.setError(this.headerText, consentEvent)
        // Pushes consentGiven into the checkbox, so a value set in the model, as well as the
        // user's tap, decides what is shown.
        if ((dirty and 0x34L) != 0L) CompoundButtonBindingAdapter.setChecked(checkBox, consentGiven)
        // Runs only on a full refresh; setModel doesn't set 0x20, and the listener reads model
        // when it fires, so a new model keeps the same listener.
        if ((dirty and 0x20L) != 0L) checkBox.setOnCheckedChangeListener(checkedChangeListener)
        // The whole root, header and checkbox together, follows consentRequired.
        if ((dirty and 0x32L) != 0L) UiHelpers.setVisibleOrGone(layoutRoot, showView)
    }

    /**
     * There are no included bindings here, so only this binding's own bits count.
     */
    override fun hasPendingBindings(): Boolean { synchronized(this) { if (mDirtyFlags != 0L) return true }; return false }
    /**
     * Replaces the bits with 0x20, which is inside every mask in executeBindings, so the next pass
     * refreshes every view and attaches the listener.
     */
    override fun invalidateAll() { synchronized(this) { mDirtyFlags = 0x20L }; requestRebind() }
    companion object { val idMap = SparseIntArray().apply { put(Id.vutc_uk_consent_header, 3) } }
}
