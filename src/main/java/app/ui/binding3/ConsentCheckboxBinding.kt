/*
 * Binds a ChildrenConsentViewModel to a consent row made of a title view, a checkbox and their
 * container, and writes checkbox changes back into the view model. Four observables (title,
 * visibility, error text id, checked state) map to bits 1, 2, 4 and 8 through onFieldChange.
 * setViewModel sets bit 0x10 and invalidateAll sets bit 0x20. executeBindings clears the bits
 * under the lock, re-reads and re-registers each observable whose own bit, 0x10 or 0x20 is set,
 * and updates only the matching views. Ticking or clearing the box goes through onCheckedChanged,
 * which updates the view model and so leads to the next rebind.
 */
package app.ui.binding3

import app.accessibility.TextAccessibilityAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cart6.Id
import app.installment.UiHelpers
import app.resource.ids.StringResources
import android.widget.CompoundButton.OnCheckedChangeListener as CheckedChangeHandler
import com.google.android.material.checkbox.MaterialCheckBox
import consent6.ChildrenConsentViewModel
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter

class ConsentCheckboxBinding private constructor(
    root: View,
    mapped: Array<Any?>
) : ViewPassengerConsentHeaderBinding(root, mapped[2] as TextView, mapped[0] as ConstraintLayout, mapped[1] as MaterialCheckBox, null), CheckedChangeHandler {

    /**
     * Starts at -1, but init's invalidateAll sets it to 0x20 before the first bind.
     */
    var dirtyFlags: Long = -1
    val checkedChangeListener: CheckedChangeHandler

    /**
     * Four views are mapped, and childIdIndex places the child header at index 3.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 4, null, childIdIndex))

    companion object {
        @JvmField
        val childIdIndex = SparseIntArray().apply {
            // Maps the child header's view id to index 3 of the array mapBindings fills.
            put(Id.vutc_child_consent_header, 3)
        }
    }

    init {
        // The header at index 3 is only cast to TextView; this binding does not store it.
        mapped[3] as TextView
        // mapBindings has already read the tags, so they are cleared, and setRootTag marks root as
        // this binding's.
        titleView.tag = null
        checkBox.tag = null
        rootLayout.tag = null
        setRootTag(root)
        // The binding is its checkbox's listener.
        checkedChangeListener = this
        invalidateAll()
    }

    /**
     * Slot 0 is the title ObservableField, slot 1 the visibility ObservableBoolean, slot 2 the
     * error id ObservableInt and slot 3 the checked ObservableBoolean. Only fieldId 0 sets a bit;
     * everything else returns false.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        return when (localFieldId) {
            0 -> {
                value as ObservableField<*>?
                onTitleChanged(fieldId)
            }
            1 -> {
                value as ObservableBoolean?
                onEnabledChanged(fieldId)
            }
            2 -> {
                value as ObservableInt?
                onErrorTextIdChanged(fieldId)
            }
            3 -> {
                value as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 8L
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    fun onTitleChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    fun onEnabledChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    fun onErrorTextIdChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            return true
        }
        return false
    }

    override fun setVariable(value: Any?): Boolean {
        setViewModel(value as ChildrenConsentViewModel?)
        return true
    }

    override fun setViewModel(viewModel: ChildrenConsentViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * Checked sets consentEvents to 0. Unchecked sets it to the fill-field string resource id, so
     * the next bind shows that error on the title. In both cases isChildrenConsentChecked then
     * mirrors the box, which sets bit 8 and reaches setChecked; the library adapter changes the
     * box only when its state differs, so this does not loop. Without a view model the change is
     * not recorded.
     */
    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        val viewModel = viewModel
        if (viewModel != null) {
            val consentEvents = viewModel.consentEvents
            if (isChecked) {
                consentEvents.set(0)
            } else {
                consentEvents.set(StringResources.payment_error_toast_fill_field_text)
            }
            val checked = viewModel.isChildrenConsentChecked
            checked.set(isChecked)
            if (isChecked) consentEvents.set(0)
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        var telemetry: CharSequence? = null
        var telemetryToolbar = false
        var consentEventCount = false
        var consentEventValue = 0

        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val viewModel = viewModel
        // Masks 0x31, 0x32, 0x34 and 0x38 each combine one observable's bit with 0x10 (new view
        // model) and 0x20 (reset). For example, unticking the box changes both the error id and
        // the checked flag, giving dirty = 4 | 8 = 0xC: the error and the checkbox are refreshed,
        // while the title and visibility stay as they are.
        if (dirtyFlags and 0x3FL != 0L) {
            if (dirtyFlags and 0x31L != 0L) {
                val consentTitle = viewModel?.consentTitle
                updateRegistration(0, consentTitle)
                telemetry = consentTitle?.get()
            }
            if (dirtyFlags and 0x32L != 0L) {
                val consentVisible = viewModel?.isConsentVisible
                updateRegistration(1, consentVisible)
                telemetryToolbar = consentVisible?.get() ?: false
            }
            if (dirtyFlags and 0x34L != 0L) {
                val consentEvents = viewModel?.consentEvents
                updateRegistration(2, consentEvents)
                // A missing view model or missing events yields 0, which is passed on to
                // setError, which clears the error.
                consentEventValue = consentEvents?.get() ?: 0
            }
            if (dirtyFlags and 0x38L != 0L) {
                val checked = viewModel?.isChildrenConsentChecked
                updateRegistration(3, checked)
                consentEventCount = checked?.get() ?: false
            }
        }

        if (dirtyFlags and 0x31L != 0L) {
            TextViewBindingAdapter.setText(titleView, telemetry)
            TextAccessibilityAdapter.applyAccessibility(titleView, telemetry)
        }

        if (dirtyFlags and 0x34L != 0L) {
            TextAccessibilityAdapter.setError(titleView, consentEventValue)
        }

        // On a reset pass the box is set here before the listener is attached below, so the
        // initial value does not call onCheckedChanged.
        if (dirtyFlags and 0x38L != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkBox, consentEventCount)
        }

        // Only the reset bit attaches the listener, so this happens once per invalidateAll.
        if (dirtyFlags and 0x20L != 0L) {
            checkBox.setOnCheckedChangeListener(checkedChangeListener)
        }

        // A missing view model or visibility flag reads as false and hides the whole row,
        // including the checkbox.
        if (dirtyFlags and 0x32L != 0L) {
            UiHelpers.setVisibleOrGone(rootLayout, telemetryToolbar)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }
        return false
    }
}
