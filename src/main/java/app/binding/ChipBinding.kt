/*
 * Binds one of four item models into a single view, and variant decides which. 0 puts a
 * ContinentItem's continentName into a TextView, 1 puts an AmenityUiModel's name and icon into a
 * Chip, 2 puts a HeaderItemUiModel's title resource and content description into a TextView, and 3
 * or any other value puts a TripOperatorsLabel's operatorsLabel into a TextView. setVariable
 * stores the model, ORs bit 1 into dirtyFlags and requests a rebind, while invalidateAll sets bit
 * 2. executeBindings takes and clears dirtyFlags under the lock and writes the view only when bit
 * 1 or 2 was pending.
 */
package app.binding

import android.view.View
import android.widget.TextView
import com.google.android.material.chip.Chip
import app.ui.model.AmenityUiModel
import app.decoration.ContinentItem
import app.ui.model2.HeaderItemUiModel
import app.carrier2.TripOperatorsLabel
import app.textview.TextViewBindings
import app.delegate.TripUtils

class ChipBinding : androidx.databinding.ViewDataBinding {

    // Selects which item layout this binding serves.
    val variant: Int

    /**
     * Bit 1 means a new model was set and bit 2 means invalidateAll ran. Every bind method masks
     * with 3, so either bit makes the view be rewritten. The field is read and written only inside
     * synchronized(this).
     */
    @JvmField
    var dirtyFlags: Long = 0L

    // For the chip variant this holds the chip view and target holds the model;
    // for the other variants this holds the model and target holds the text view.
    var variable: Any? = null

    @JvmField
    var target: Any? = null

    /**
     * Keeps textView in target, where the text variants read it. dirtyFlags stays 0, so nothing is
     * pending until setVariable or invalidateAll runs.
     */
    constructor(component: androidx.databinding.DataBindingComponent?, root: View, textView: TextView?, variant: Int) : super(0, root, component) {
        this.variant = variant
        target = textView
    }

    private fun bindContentDescription() {
        // Copies and clears the pending bits in one locked step, so a flag that another thread
        // sets after this point survives for the next pass instead of being lost.
        val flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val item = variable as ContinentItem?
        val changed = flags and 3L
        // When bit 1 or 2 is pending but the model is null, text stays null and the view is
        // cleared rather than left showing the previous item.
        val text = if (changed != 0L && item != null) item.continentName else null
        if (changed != 0L) {
            TripUtils.setTextIfChanged(target as TextView, text)
        }
    }

    private fun bindChip() {
        val flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val item = target as AmenityUiModel?
        val changed = flags and 3L
        val name: String?
        val iconRes: Int
        if (changed != 0L && item != null) {
            name = item.name
            // The duration value is used as the icon resource id. A value of 0, or a null model,
            // leads to setChipIcon(null) and removes any earlier icon, while a non-zero value is
            // loaded with setChipIconResource.
            iconRes = item.duration
        } else {
            iconRes = 0
            name = null
        }
        if (changed != 0L) {
            TripUtils.setTextIfChanged(variable as Chip, name)
            val chip = variable as Chip
            if (iconRes == 0) {
                chip.setChipIcon(null)
            } else {
                chip.setChipIconResource(iconRes)
            }
        }
    }

    private fun bindTitle() {
        val flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val item = variable as HeaderItemUiModel?
        val changed = flags and 3L
        val contentDescription: String?
        val nameRes: Int
        if (changed != 0L && item != null) {
            contentDescription = item.contentDescription
            // The title is a string resource id handed to setTextResource; a null model passes 0
            // along with a null content description.
            nameRes = item.title
        } else {
            contentDescription = null
            nameRes = 0
        }
        if (changed != 0L) {
            TextViewBindings.setTextResource(target as TextView, nameRes)
            if (androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
                (target as TextView).setContentDescription(contentDescription)
            }
        }
    }

    private fun bindSubtitle() {
        val flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val item = variable as TripOperatorsLabel?
        val changed = flags and 3L
        val text = if (changed != 0L && item != null) item.operatorsLabel else null
        if (changed != 0L) {
            TripUtils.setTextIfChanged(target as TextView, text)
        }
    }

    /**
     * All four pending checks behave the same way: true whenever any dirty bit is set.
     */
    private fun hasPendingContentDescription(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    private fun hasPendingChip(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    private fun hasPendingTitle(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    private fun hasPendingSubtitle(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    /**
     * Assigns 2 rather than OR-ing it in, which drops a pending bit 1; the bind methods still
     * rewrite the view because their mask 3 accepts either bit.
     */
    private fun invalidateContentDescription() {
        synchronized(this) {
            this.dirtyFlags = 2L
        }
        requestRebind()
    }

    private fun invalidateChip() {
        synchronized(this) {
            this.dirtyFlags = 2L
        }
        requestRebind()
    }

    private fun invalidateTitle() {
        synchronized(this) {
            this.dirtyFlags = 2L
        }
        requestRebind()
    }

    private fun invalidateSubtitle() {
        synchronized(this) {
            this.dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * A non-null value of another type makes the cast throw ClassCastException; null is accepted
     * and later clears the text.
     */
    private fun onChangeContentData(value: Any?): Boolean {
        this.variable = value as ContinentItem?
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(2)
        requestRebind()
        return true
    }

    private fun onChangeChipData(value: Any?): Boolean {
        // Unlike the other setters, this one puts the model into target, because variable already
        // holds the Chip for this variant.
        this.target = value as AmenityUiModel?
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(2)
        requestRebind()
        return true
    }

    private fun onChangeTitleData(value: Any?): Boolean {
        this.variable = value as HeaderItemUiModel?
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(2)
        requestRebind()
        return true
    }

    private fun onChangeSubtitleData(value: Any?): Boolean {
        this.variable = value as TripOperatorsLabel?
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(2)
        requestRebind()
        return true
    }

    /**
     * No branch reports a change, since this binding registers no observable fields; only
     * setVariable and invalidateAll schedule rebinds.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        return when (variant) {
            0 -> false
            1 -> false
            2 -> false
            3 -> false
            else -> false
        }
    }

    override fun setVariable(value: Any?): Boolean {
        return when (variant) {
            0 -> this.onChangeContentData(value)
            1 -> this.onChangeChipData(value)
            2 -> this.onChangeTitleData(value)
            3 -> this.onChangeSubtitleData(value)
            else -> {
                // Same steps as onChangeSubtitleData, for variants outside 0 to 3.
                this.variable = value as TripOperatorsLabel?
                synchronized(this) {
                    this.dirtyFlags = dirtyFlags or 1L
                }
                notifyPropertyChanged(2)
                requestRebind()
                true
            }
        }
    }

    override fun executeBindings() {
        when (variant) {
            0 -> bindContentDescription()
            1 -> bindChip()
            2 -> bindTitle()
            3 -> bindSubtitle()
            else -> {
                val flags: Long = synchronized(this) {
                    val pending = dirtyFlags
                    dirtyFlags = 0L
                    pending
                }
                val item = variable as TripOperatorsLabel?
                val changed = flags and 3L
                val text = if (changed != 0L && item != null) item.operatorsLabel else null
                if (changed != 0L) {
                    TripUtils.setTextIfChanged(target as TextView, text)
                }
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        return when (variant) {
            0 -> this.hasPendingContentDescription()
            1 -> this.hasPendingChip()
            2 -> this.hasPendingTitle()
            3 -> this.hasPendingSubtitle()
            else -> synchronized(this) {
                this.dirtyFlags != 0L
            }
        }
    }

    override fun invalidateAll() {
        when (variant) {
            0 -> invalidateContentDescription()
            1 -> invalidateChip()
            2 -> invalidateTitle()
            3 -> invalidateSubtitle()
            else -> {
                synchronized(this) {
                    this.dirtyFlags = 2L
                }
                requestRebind()
            }
        }
    }

    /**
     * Builds the chip variant from a mapped layout, where bindings[0] must be the Chip and is
     * stored in variable. dirtyFlags starts at -1, but invalidateAll at the end replaces it with
     * 2, so the first pass rewrites the text and icon from the model in target, or clears them
     * while it is null.
     */
    private constructor(root: View, bindings: Array<out Any?>) : super(0, root, null) {
        this.variant = 1
        dirtyFlags = -1L
        val chip: View = bindings[0] as Chip
        variable = chip
        chip.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Collects one view by index from root and hands the array to the private constructor, so this
     * path yields variant 1.
     */
    constructor(root: View) : this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 1, null, null))
}
