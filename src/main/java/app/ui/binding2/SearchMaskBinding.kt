/*
 * Binds a SearchMaskViewModel to a search form card of six mapped views: a city picker with from
 * and to fields, three input fields and a search button. Eight observables of the view model, each
 * in its own registration slot, feed the picker's city names and error states and the inputs'
 * texts and has-text state. Changes arrive through onFieldChange, which ORs one bit per slot into
 * dirtyFlags, or through setViewModel (bit 256) and invalidateAll (bit 512). executeBindings takes
 * and clears those bits under the object's lock, re-registers and reads only the observables whose
 * masks match, and then writes the matching views. The ten listener objects built in init all hold
 * this binding and are attached to views only on a pass that carries bit 512.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.binding2

import android.view.View
import android.widget.Button
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import app.bridge.BridgeHolder
import app.layout3.Dispatcher
import app.layout3.TaggedHolder
import callback.ClickListener
import app.options.MapLayerType
import app.payments.DispatchingHandler
import app.ui.click.FieldListener
import app.ui.click.ViewClickListener
import app.util4.ChannelUtils.Companion.setTextAndRefresh
import com.google.android.material.card.MaterialCardView
import de.braberio.search.ui.searchmask.CityPickerView
import de.braberio.search.ui.searchmask.InputFieldView
import search.navigation.SearchMaskViewModel

class SearchMaskBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(8, root, null), ViewClickListener {
    /**
     * Read by onItemClick and executeBindings. Set it through setViewModel or setVariable, because
     * writing the field alone marks nothing dirty and requests no rebind.
     */
    @JvmField
    var viewModel: SearchMaskViewModel? = null
    @JvmField
    val cityPicker: CityPickerView
    @JvmField
    val destinationInput: InputFieldView
    @JvmField
    val destinationTextListener: FieldListener
    @JvmField
    val extraInput: InputFieldView
    @JvmField
    val extraInputListener: FieldListener
    @JvmField
    val originInput: InputFieldView
    @JvmField
    val originSelectedListener: FieldListener
    @JvmField
    val originTextListener: FieldListener
    @JvmField
    val searchButton: Button
    /**
     * Built with id 10 and attached to the search button; onItemClick does not read the id it
     * passes.
     */
    @JvmField
    val searchClickListener: ClickListener
    /**
     * Bits 0 to 7 follow slots 0 to 7 (dateText, fromErrorResId, returnDateEnabled,
     * arrivalCityName, toErrorResId, returnDateText, productTypesLabel, departureCityName). 256
     * marks a new view model and 512 a full rebind, so every mask in executeBindings is one field
     * bit plus 0x300.
     */
    @JvmField
    var dirtyFlags = 0L

    @JvmField
    val cityFromListener: Dispatcher
    @JvmField
    val destinationIconListener: DispatchingHandler
    @JvmField
    val destinationSelectedListener: FieldListener
    @JvmField
    val cityToListener: TaggedHolder
    @JvmField
    val reverseDirectionListener: BridgeHolder

    init {
        // By position, 0 is the root MaterialCardView, 1 the city picker, 2 the origin input, 3
        // the destination input, 4 the extra input and 5 the button. A view of another type at an
        // index makes its cast throw.
        val cityPickerBinding = bindings[1] as CityPickerView
        val originBinding = bindings[2] as InputFieldView
        val destinationBinding = bindings[3] as InputFieldView
        val extraBinding = bindings[4] as InputFieldView
        val button = bindings[5] as Button
        val cardView = bindings[0] as MaterialCardView
        cityPicker = cityPickerBinding
        originInput = originBinding
        destinationInput = destinationBinding
        searchButton = button
        extraInput = extraBinding
        dirtyFlags = -1L
        // Clears each view's tag once mapBindings has found the view; setRootTag then ties the
        // root view to this binding.
        cardView.setTag(null)
        cityPickerBinding.setTag(null)
        originBinding.setTag(null)
        destinationBinding.setTag(null)
        button.setTag(null)
        extraBinding.setTag(null)
        setRootTag(root)
        // Every listener is built around this binding, but none is attached here; attaching
        // happens in the 0x200 branch of executeBindings.
        this.cityFromListener = Dispatcher(8, this)
        this.extraInputListener = FieldListener(this, 9)
        this.destinationTextListener = FieldListener(this, 7)
        this.originTextListener = FieldListener(this, 5)
        this.reverseDirectionListener = BridgeHolder(9, this)
        this.originSelectedListener = FieldListener(this, 4)
        this.searchClickListener = ClickListener(10, 4, this)
        this.destinationIconListener = DispatchingHandler(3, this)
        this.destinationSelectedListener = FieldListener(this, 6)
        this.cityToListener = TaggedHolder(kind = 8, value = this)
        // Sets dirtyFlags to 512 and requests the first rebind, which attaches the listeners and
        // reads all eight observables.
        invalidateAll()
    }

    /**
     * ViewDataBinding calls this when the observable in slot fieldId changes, and returning true
     * makes the library schedule a rebind. Slot N ends up marking bit 1 shl N through the helper
     * it calls. For example, a change in slot 4 (toErrorResId) goes through onChangeOriginIcon,
     * sets 16 and re-runs only the to-field error branch. Only localId 0 marks anything; other ids
     * return false.
     */
    override fun onFieldChange(fieldId: Int, localId: Int, observable: Any?): Boolean {
        return when (fieldId) {
            0 -> {
                observable as ObservableField<*>?
                onChangeCityFromName(localId)
            }
            1 -> {
                observable as ObservableInt?
                onChangeCityFromText(localId)
            }
            2 -> {
                observable as ObservableBoolean?
                onChangeDestinationText(localId)
            }
            3 -> {
                observable as ObservableField<*>?
                onChangeReverseState(localId)
            }
            4 -> {
                observable as ObservableInt?
                onChangeOriginIcon(localId)
            }
            5 -> {
                observable as ObservableField<*>?
                onChangeDestinationIcon(localId)
            }
            6 -> {
                observable as ObservableField<*>?
                onChangeExtraText(localId)
            }
            7 -> {
                observable as ObservableField<*>?
                val result = (localId == 0)
                if (result) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 128L
                    }
                }
                result
            }
            else -> false
        }
    }

    /**
     * Takes any value as the view model: null clears it, a value of another type makes the cast
     * throw ClassCastException, and true is returned whenever the cast succeeds.
     */
    override fun setVariable(value: Any?): Boolean {
        setViewModel(value as SearchMaskViewModel?)
        return true
    }

    /**
     * Marks bit 16 for slot 4 (toErrorResId), which re-runs the to-field error branch.
     */
    fun onChangeOriginIcon(id: Int): Boolean {
        val result = id == 0
        if (result) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 16L
            }
            return true
        }
        return result
    }

    /**
     * Marks bit 8 for slot 3 (arrivalCityName), the to-field selection text.
     */
    fun onChangeReverseState(id: Int): Boolean {
        val result = id == 0
        if (result) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
            }
            return true
        }
        return result
    }

    /**
     * Marks bit 2 for slot 1 (fromErrorResId), which re-runs the from-field error branch.
     */
    fun onChangeCityFromText(id: Int): Boolean {
        val result = id == 0
        if (result) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return result
    }

    /**
     * Marks bit 1 for slot 0 (dateText), the text shown in originInput.
     */
    fun onChangeCityFromName(id: Int): Boolean {
        val result = id == 0
        if (result) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return result
    }

    /**
     * Marks bit 4 for slot 2 (returnDateEnabled), the value passed to destinationInput.setHasText.
     */
    fun onChangeDestinationText(id: Int): Boolean {
        val result = id == 0
        if (result) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            return true
        }
        return result
    }

    /**
     * Marks bit 32 for slot 5 (returnDateText), the text shown in destinationInput.
     */
    fun onChangeDestinationIcon(id: Int): Boolean {
        val result = id == 0
        if (result) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 32L
            }
            return true
        }
        return result
    }

    /**
     * Marks bit 64 for slot 6 (productTypesLabel), the text shown in extraInput.
     */
    fun onChangeExtraText(id: Int): Boolean {
        val result = id == 0
        if (result) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 64L
            }
            return true
        }
        return result
    }

    /**
     * Bit 256 is in every field mask, so the next pass re-registers and re-reads all eight
     * observables of the new view model. The listeners (bit 512) stay attached.
     * notifyPropertyChanged(2) informs callbacks added on this binding.
     */
    fun setViewModel(value: SearchMaskViewModel?) {
        this.viewModel = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 256L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * Ignores both the view and the position. Any click routed here while a view model is set
     * starts a search with MapLayerType.SEARCH_MASK, and with a null view model the click is
     * dropped.
     */
    override fun onItemClick(v: View, position: Int) {
        val vm = viewModel
        if (vm != null) {
            vm.search(MapLayerType.SEARCH_MASK)
        }
    }

    /**
     * Snapshots and clears dirtyFlags in one locked step, so a change arriving while the views are
     * written stays pending for the next pass.
     */
    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val localViewModel = viewModel
        // These defaults apply when the view model or an observable is null: 0 for both error ids,
        // false for returnDateEnabled and null for the texts.
        var dateText: CharSequence? = null
        var fromErrorResId = 0
        var returnDateEnabled = false
        var arrivalCityName: String? = null
        var toErrorResId = 0
        var returnDateText: CharSequence? = null
        var productTypesLabel: String? = null
        var departureCityName: String? = null

        // 0x3ff covers all ten bits, so this block is skipped only when nothing at all is pending.
        if ((0x3ffL and flags) != 0L) {
            if ((flags and 0x301L) != 0L) {
                val dateTextField = localViewModel?.dateText
                // updateRegistration moves slot 0's observer to the new observable, or drops it
                // when given null, so a replaced view model stops being watched.
                updateRegistration(0, dateTextField)
                dateText = dateTextField?.get()
            }

            if ((flags and 0x302L) != 0L) {
                val fromErrorField = localViewModel?.fromErrorResId
                updateRegistration(1, fromErrorField)
                fromErrorResId = fromErrorField?.get() ?: 0
            }

            if ((flags and 0x304L) != 0L) {
                val returnDateCondition = localViewModel?.returnDateEnabled
                updateRegistration(2, returnDateCondition)
                returnDateEnabled = returnDateCondition?.get() ?: false
            }

            if ((flags and 0x308L) != 0L) {
                val arrivalCityField = localViewModel?.arrivalCityName
                updateRegistration(3, arrivalCityField)
                arrivalCityName = arrivalCityField?.get()
            }

            if ((flags and 0x310L) != 0L) {
                val toErrorField = localViewModel?.toErrorResId
                updateRegistration(4, toErrorField)
                toErrorResId = toErrorField?.get() ?: 0
            }

            if ((flags and 0x320L) != 0L) {
                val returnDateTextField = localViewModel?.returnDateText
                updateRegistration(5, returnDateTextField)
                returnDateText = returnDateTextField?.get()
            }

            if ((flags and 0x340L) != 0L) {
                val productTypesField = localViewModel?.productTypesLabel
                updateRegistration(6, productTypesField)
                productTypesLabel = productTypesField?.get()
            }

            if ((flags and 0x380L) != 0L) {
                val departureCityField = localViewModel?.departureCityName
                updateRegistration(7, departureCityField)
                departureCityName = departureCityField?.get()
            }
        }

        if ((flags and 0x380L) != 0L) {
            cityPicker.binding.fromField.selectionText = departureCityName!!
            // The ripple background is applied only for a non-blank name. The error branch below
            // runs after this one, so on a pass carrying both bits the from field ends with
            // showErrorState whenever fromErrorResId is non-zero.
            if (!departureCityName.isNullOrBlank()) {
                cityPicker.binding.fromField.applyRippleBackground()
            }
        }
        // A resource id of 0 counts as no error here. For example, fromErrorResId 0 applies the
        // ripple background, and any other value calls showErrorState.
        if ((flags and 0x302L) != 0L) {
            if (fromErrorResId != 0) {
                cityPicker.binding.fromField.showErrorState()
            } else {
                cityPicker.binding.fromField.applyRippleBackground()
            }
        }
        if ((flags and 0x308L) != 0L) {
            cityPicker.binding.toField.selectionText = arrivalCityName!!
            if (!arrivalCityName.isNullOrBlank()) {
                cityPicker.binding.toField.applyRippleBackground()
            }
        }
        // Mirrors the from-field branch for the to field, keyed on toErrorResId and bit 16, and it
        // runs after the to-field name branch.
        if ((flags and 0x310L) != 0L) {
            if (toErrorResId != 0) {
                cityPicker.binding.toField.showErrorState()
            } else {
                cityPicker.binding.toField.applyRippleBackground()
            }
        }
        // Listeners are attached only on the initial full rebind.
        if ((flags and 0x200L) != 0L) {
            cityPicker.setOnCityFromClickedListener(cityFromListener)
            cityPicker.setOnCityToClickedListener(cityToListener)
            cityPicker.setOnReverseDirectionClickedListener(reverseDirectionListener)
            originInput.setOnSelectedListener(originSelectedListener)
            originInput.setOnSelectionTextChangedListener(originTextListener)
            destinationInput.setOnSelectedListener(destinationSelectedListener)
            destinationInput.setOnSelectionTextChangedListener(destinationTextListener)
            // The date fields hand their shown text on to the view model (TextWatcherAdapter's field mode).
            originInput.binding.hintView.addTextChangedListener(app.listeners.TextWatcherAdapter(8, originInput))
            destinationInput.binding.hintView.addTextChangedListener(app.listeners.TextWatcherAdapter(8, destinationInput))
            destinationInput.setOnTextIconClickedListener(destinationIconListener)
            searchButton.setOnClickListener(searchClickListener)
            extraInput.setOnSelectedListener(extraInputListener)
        }
        // A null dateText is written as an empty string, and the same holds for the two texts
        // written below.
        if ((flags and 0x301L) != 0L) {
            originInput.setTextAndRefresh(dateText ?: "")
        }
        if ((flags and 0x304L) != 0L) {
            // returnDateEnabled is passed to setHasText as it is, so a null view model or
            // observable passes false.
            destinationInput.setHasText(returnDateEnabled)
        }
        if ((flags and 0x320L) != 0L) {
            destinationInput.setTextAndRefresh(returnDateText ?: "")
        }
        if ((flags and 0x340L) != 0L) {
            extraInput.setTextAndRefresh(productTypesLabel ?: "")
        }
    }

    /**
     * True whenever any bit is set, including the gap between setViewModel and the next
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Assigns rather than ORs, so pending bits are replaced by 512. Because 512 is in every mask,
     * the pass still re-reads all observables and also re-attaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 512L
        }
        requestRebind()
    }

    /**
     * The count of 6 matches the indices 0 to 5 that init casts.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 6, null, null))
}
