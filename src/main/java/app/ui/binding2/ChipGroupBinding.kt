/*
 * Binds a ChipGroup and its RelativeLayout root to an AmenitiesUiModelMapper. The accessibility
 * text becomes the root's content description, the hasAmenities flag shows or hides the group, and
 * the amenity list is turned into chips. The three observables sit under local ids 0 to 2 and set
 * dirty bits 0x1, 0x2 and 0x4; setViewModel or setVariable set 0x8, and invalidateAll sets 0x10.
 * executeBindings clears the flags under the lock and re-reads or re-renders only what the set
 * bits require.
 */
package app.ui.binding2

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import app.installment.UiHelpers
import app.ui.model.AmenitiesUiModelMapper
import app.ui.widgets2.ChipData
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** Data binding for a chip group bound to [AmenitiesUiModelMapper]. */
class ChipGroupBinding private constructor(root: View, os: Array<Any?>) : ViewDataBinding(3, root, null) {

    // Pending rebinds: 0x1..0x4 observed fields, 0x8 view model, 0x10 everything.
    var dirtyFlags: Long = -1L
    /**
     * Property initializers run in declaration order before the init block, so both views already
     * have their binding tags cleared when invalidateAll is called.
     */
    val rootLayout : RelativeLayout =(os[0] as RelativeLayout).also { it.tag =null }
    val chipGroup: ChipGroup =(os[1] as ChipGroup).also { it.tag =null }
    @JvmField
    var viewModel: AmenitiesUiModelMapper? = null

    constructor (root: View) : this(root, ViewDataBinding.mapBindings(root, 2, null, null))
    init {
        setRootTag(root)
        invalidateAll()
    }
    override fun hasPendingBindings(): Boolean  = synchronized(this) { dirtyFlags  != 0L }
    override fun invalidateAll()  { synchronized(this) { dirtyFlags = 16L }; requestRebind() }
    /**
     * Only field id 0 counts as a change for each local id, including the list, whose check in
     * onChangeChipList marks 0x2.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, target: Any?): Boolean = when(localFieldId) {
        0 -> {
            target as ObservableField<*>?
            onChangeAccessibilityText(fieldId)
        }
        1 -> {
            target as ObservableList<*>?
            onChangeChipList(fieldId)
        }
        2 -> {
            target as ObservableBoolean?
            if (fieldId == 0) {
                synchronized(this) {dirtyFlags =dirtyFlags or 0x4L }
                true
            } else {
                false
            }
        }
        else ->  false
    }

    fun onChangeAccessibilityText(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> synchronized(this) { dirtyFlags =dirtyFlags or 1L }
            else ->  return false
        }
        return true
    }

    fun onChangeChipList(fieldId: Int): Boolean {
        when (fieldId) {
            0 ->  synchronized(this) { dirtyFlags =dirtyFlags or 0x2L }
            else -> return false
        }
        return true
    }

    /**
     * The cast throws for anything that is neither null nor an AmenitiesUiModelMapper; otherwise
     * the result is always true.
     */
    override fun setVariable(variable: Any?): Boolean {
        setViewModel(variable as AmenitiesUiModelMapper?)
        return true
    }

    fun setViewModel(viewModel: AmenitiesUiModelMapper?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlagsLocal: Long
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        val amenityItems: ObservableList<ChipData>?
        val hasAmenities: Boolean
        val accessibilityText: String?
        val localizedItemLayout: Int

        // Each mask is a field's bit plus 0x8 and 0x10: 0x19 for the text, 0x1a for the list and
        // item layout, and 0x1c for the visibility flag.
        if ((0x1fL and dirtyFlagsLocal) != 0L) {
            if ((dirtyFlagsLocal and 0x19L) != 0L) {
                val accessibilityTextField = viewModel?.accessibilityText
                updateRegistration(0, accessibilityTextField)
                accessibilityText = accessibilityTextField?.get()
            } else {
                accessibilityText = null
            }

            if ((dirtyFlagsLocal and 0x1aL) != 0L) {
                // With no view model both values stay empty, so the later rebuild just clears the
                // group and never inflates layout id 0.
                if (viewModel != null) {
                    amenityItems = viewModel.amenityItems
                    localizedItemLayout = viewModel.itemLayoutRes
                } else {
                    localizedItemLayout = 0
                    amenityItems = null
                }
                updateRegistration(1, amenityItems)
            } else {
                localizedItemLayout = 0
                amenityItems = null
            }

            if ((dirtyFlagsLocal and 0x1cL) != 0L) {
                val hasAmenitiesField = viewModel?.hasAmenities
                updateRegistration(2, hasAmenitiesField)
                hasAmenities = hasAmenitiesField?.get() ?: false
            } else {
                hasAmenities = false
            }
        } else {
            hasAmenities = false
            localizedItemLayout = 0
            accessibilityText = null
            amenityItems = null
        }

        if ((0x19L and dirtyFlagsLocal) != 0L && ViewDataBinding.SDK_INT >= 4) {
            rootLayout.setContentDescription(accessibilityText)
        }
        if ((0x1cL and dirtyFlagsLocal) != 0L) {

            UiHelpers.setVisibleOrGone(chipGroup, hasAmenities)
        }

        // Any list change rebuilds every chip. The group is emptied, then each item inflates the
        // view model's item layout, whose root must be a Chip. Each chip gets its id, text and
        // click or check settings from the item, binds item.data as its variable and is bound at
        // once before being added. Chips therefore appear in list order, already populated.
        if ((dirtyFlagsLocal and 0x1aL) != 0L) {
            val items = amenityItems ?: emptyList<ChipData>()
            chipGroup.removeAllViews()
            items.forEach {
                val chipBinding= DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(chipGroup.getContext()),
                    localizedItemLayout, chipGroup, false)
                val chip =(chipBinding.mRoot as Chip)
                chip.id = it.id
                chip.text = it.text
                chip.isClickable = it.isClickable
                chip.isCheckable = it.isCheckable
                chip.isCheckedIconVisible = it.isCheckedIconVisible
                chipBinding.setVariable(it.data)
                chipBinding.executePendingBindings()
                chipGroup.addView(chip)
            }
        }
    }
}
