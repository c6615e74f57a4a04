/*
 * Binds a CountryPickerViewModel to a search bar layout with a header container, a hint text, two
 * image buttons, a search field and a RecyclerView. A change in an observable or a new view model
 * sets bits in dirtyFlags, and requestRebind schedules a pass. executeBindings then takes and
 * clears those bits, reads again only the flagged observables and pushes their values into the
 * views. Clicks come back through onClick with a view index and write sheet states, the query and
 * events into the view model.
 */
package app.ui.widgets2

import action.OnPressedHandler
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.recyclerview.widget.RecyclerView
import app.contactinfo.EditorActionHandler
import app.country.ui.CountryPickerViewModel
import app.country.ui.EmptyState
import app.country.ui.FlagState
import app.delegate.TripUtils
import app.event.ConsumableEvent
import app.installment.UiHelpers
import app.payment8.TaggedCallback
import app.resource.ids.IdResourceIds
import callback.ClickListener as ClickListenerBinding
import com.google.android.material.textfield.TextInputEditText
import callback.ClickHandler as OnItemClickListener

class FcpCountryListBinding private constructor(root: View, bindings: Array<Any?>) :
    SearchBarBinding(null, root, bindings[3] as ImageButton, bindings[6] as RecyclerView, bindings[4] as TextInputEditText, bindings[5] as ImageButton, bindings[2] as TextView, bindings[1] as ConstraintLayout),
    OnItemClickListener {

    private val editorActionListener =
        TaggedCallback(2, this)
    /**
     * Bits: 0x1 elevation, 0x2 regionFilter, 0x4 countryFilter, 0x8 searchQuery, 0x10 new view
     * model, 0x20 full rebind. Every read and write takes the lock on this.
     */
    private var dirtyFlags: Long = -1L
    private val onPressedListener: OnPressedHandler = OnPressedHandler(2, this)

    /**
     * Index 3 matches the onClick branch that opens, clears or closes the search, and this
     * listener is set on the clear button.
     */
    private val clearClickListener =
        ClickListenerBinding(this, 3)
    /**
     * Index 1 matches the onClick branch that sets sheet state 5, and this listener is set on the
     * toggle button.
     */
    private val toggleClickListener =
        ClickListenerBinding(this, 1)

    /** The search field, under the name the text watcher and this binding use. */
    val searchInput: TextInputEditText get() = inputField

    /**
     * Resets the view tags to null, then marks a full rebind so that the first pass also attaches
     * the listeners.
     */
    init {
        toggleButton.setTag(null)
        searchInput.setTag(null)
        clearButton.setTag(null)
        hintText.setTag(null)
        headerContainer.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * This overwrites the flags rather than ORing them, so the start value -1 becomes exactly
     * 0x20. Every group mask includes 0x20, so the next pass reads all values again and attaches
     * the listeners again.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 elevation, 1 regionFilter, 2
     * countryFilter, 3 searchQuery. Each cast must match the observable registered in that slot.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelElevation(`object` as ObservableFloat, fieldId)
            1 -> onChangeViewModelHint(`object` as ObservableBoolean, fieldId)
            2 -> onChangeViewModelFlag(`object` as ObservableBoolean, fieldId)
            3 -> onChangeViewModelSearchQuery(`object` as ObservableField<*>, fieldId)
            else -> false
        }
    }

    override fun setVariable(variable: Any?): Boolean = false

    /**
     * 0x10 is in every value mask, so a new view model, or null, makes the pass read and register
     * all four observables again, while the listeners stay as they are.
     */
    override fun setViewModel(variable: CountryPickerViewModel?) {
        this.viewModel = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Only fieldId 0 sets the bit and reports a change, and any other id returns false with the
     * flags untouched. The three handlers below follow the same rule for their own bits.
     */
    private fun onChangeViewModelElevation(scrollPosition: ObservableFloat, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelHint(hint: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelFlag(toggleFlagState: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSearchQuery(searchQuery: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var elevationValue = 0.0f
        var hintValue = false
        var toggleFlagStateValue = false
        var searchQueryValue: String? = null
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // With a null view model the values keep their defaults: elevation 0, both filters false
        // and the query null.
        val viewModel = this.viewModel
        var scrollPosition: ObservableFloat? = null
        var hint: ObservableBoolean? = null
        var toggleFlagState: ObservableBoolean? = null
        var searchQuery: ObservableField<*>? = null
        if (dirtyFlags and 0x3fL != 0L) {
            // Each mask is one observable's bit plus 0x10 and 0x20. For example, after
            // setViewModel the flags are 0x10, and 0x10 and 0x31 is not zero, so elevation is read
            // again.
            if (dirtyFlags and 0x31L != 0L) {
                scrollPosition = viewModel?.elevation
                updateRegistration(0, scrollPosition)
                elevationValue = if (scrollPosition != null) scrollPosition.get() else 0.0f
            }
            if (dirtyFlags and 0x32L != 0L) {
                hint = viewModel?.regionFilter
                updateRegistration(1, hint)
                hintValue = hint?.get() ?: false
            }
            if (dirtyFlags and 0x34L != 0L) {
                toggleFlagState = viewModel?.countryFilter
                updateRegistration(2, toggleFlagState)
                toggleFlagStateValue = toggleFlagState?.get() ?: false
            }
            if (dirtyFlags and 0x38L != 0L) {
                searchQuery = viewModel?.searchQuery
                updateRegistration(3, searchQuery)
                // The field's value is cast to String?, so a value of any other type fails here.
                searchQueryValue = if (searchQuery != null) searchQuery.get() as String? else null
            }
        }
        // Listeners are attached only on full rebinds, which come from init or invalidateAll, and
        // not on plain value changes.
        if (dirtyFlags and 0x20L != 0L) {
            this.toggleButton.setOnClickListener(this.toggleClickListener)
            this.searchInput.setOnEditorActionListener(EditorActionHandler(1, this.onPressedListener))
            TripUtils.setTextWatcher(this.searchInput, this.editorActionListener)
            this.clearButton.setOnClickListener(this.clearClickListener)
        }
        if (dirtyFlags and 0x34L != 0L) {
            // One countryFilter value drives both the toggle button and the search field.
            UiHelpers.setVisibleOrGone(this.toggleButton, toggleFlagStateValue)
            UiHelpers.setVisibleOrGone(this.searchInput, toggleFlagStateValue)
        }
        if (dirtyFlags and 0x38L != 0L) {
            TripUtils.setTextIfChanged(this.searchInput, searchQueryValue)
        }
        if (dirtyFlags and 0x32L != 0L) {
            UiHelpers.setVisibleOrGone(this.hintText, hintValue)
        }
        if (dirtyFlags and 0x31L != 0L) {
            this.headerContainer.setElevation(elevationValue)
        }
    }

    /**
     * viewIndex 1 only sets the sheet state to 5 (hidden). viewIndex 3 opens the search, or clears or closes
     * it.
     */
    override fun onClick(view: View?, viewIndex: Int) {
        when (viewIndex) {
            1 -> {
                viewModel?.scrollPosition?.set(5)
            }
            3 -> {
                viewModel?.let { vm ->
                    val isOpen = vm.countryFilter.get()
                    val events = vm.mutableEvents
                    val searchDebouncer = vm.scrollPosition
                    if (isOpen) {
                        val viewModel = vm.searchQuery
                        val query = viewModel.get()
                        // An empty query closes the search, otherwise the query is only cleared
                        if (query.isNullOrBlank()) {
                            viewModel.set("")
                            searchDebouncer.set(4)
                            events.value = ConsumableEvent(EmptyState.INSTANCE)
                        } else {
                            viewModel.set("")
                        }
                    } else {
                        // Opening sets the sheet state to 3 (expanded) and posts FlagState(true). Closing
                        // instead sets 4 and posts EmptyState.
                        searchDebouncer.set(3)
                        events.value = ConsumableEvent(FlagState(true))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Maps the country list view id to slot 6, which the primary constructor casts to
         * RecyclerView.
         */
        private val viewIdMap = SparseIntArray()

        init {
            viewIdMap.put(IdResourceIds.fcp_country_list, 6)
        }
    }

    /**
     * Collects 7 views from root into the array whose slots the primary constructor casts by
     * index.
     */
    constructor(root: View) : this(root, mapBindings(root, 7, null, viewIdMap))
}
